/*
 * Retrofit interface for the subscription backend. Both calls return RxJava Singles and carry an
 * ApiVersion of v4.0: one checks the current subscriptions, the other fetches paywall details for
 * a placement.
 */
package com.welvivex.subscription.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.subscription.bl.model.PayWallResponse
import com.welvivex.subscription.bl.model.PaywallPlacementRequest
import com.welvivex.subscription.bl.model.SubscriptionsCurrentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SubscriptionsService {
    @GET("subscriptions/current/")
    @ApiVersion(version = "v4.0")
    fun hasCurrentSubscriptions(): Single<SubscriptionsCurrentResponse>

    @GET("purchase/paywall/")
    @ApiVersion(version = "v4.0")
    fun getPayWallDetails(@Query("placement_slug") slug: PaywallPlacementRequest): Single<PayWallResponse>
}
