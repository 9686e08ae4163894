package com.welvivex.app.onboarding.bl.api

import com.welvivex.app.onboarding.bl.model.Onboarding
import com.welvivex.base.common.core.network.ApiVersion
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface OnboardingService {

    /**
     * The carousel shown before sign-in, the one of the promo code when one is given; Retrofit
     * leaves a null promo code out of the query.
     */
    @GET("onboarding/")
    @ApiVersion("v4.0")
    fun getOnboarding(@Query("promo_code") promoCode: String?): Single<Onboarding>
}
