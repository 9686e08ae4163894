/*
 * Declares the purchase, restore and subscription lookups as RxJava types. Completable is used
 * where only success or failure matters, and Single is used for one-shot queries that produce a
 * value or an error.
 */
package com.welvivex.subscription.bl

import android.app.Activity
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.api.model.ActiveSubscriptionModel
import com.welvivex.subscription.api.model.PayWallModel
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.model.RestoringResultModel
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.api.model.SubscriptionsCurrentModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SubscriptionsRepository {
    /**
     * Takes the Activity that the purchase is started from, together with the sku and offering ids
     * that identify what is bought.
     */
    fun makePurchase(
        activity: Activity,
        skuId: String,
        needTrackEvents: Boolean,
        offeringId: String,
    ): Completable
    fun restorePurchase(): Single<RestoringResultModel>
    /**
     * Looked up per placement. The list result may hold several active subscriptions or none.
     */
    fun getActiveSubscription(
        placement: PaywallPlacementModel,
    ): Single<List<ActiveSubscriptionModel>>

    fun getPayWallDetails(
        placement: PaywallPlacementModel,
    ): Single<PayWallModel>

    fun getSubscriptions(): Single<List<SubscriptionEntity>>

    /**
     * Unlike the two placement-keyed lookups, these take no placement and return a single model
     * rather than a list.
     */
    fun hasActiveSubscription(): Single<SubscriptionModel>

    fun getAlternativeActiveSubscription(): Single<SubscriptionsCurrentModel>
}
