/*
 * Forwards most use case calls unchanged to SubscriptionsRepository. RevenueCatRepository is used
 * for three things: the billing user id, identifying the user, and looking up the current offering
 * when makePurchase is given no offeringId. The interactor keeps no state of its own, so calls may
 * come in any order. Threading is left to the returned Rx types and the repositories behind them.
 */
package com.welvivex.subscription.bl

import android.app.Activity
import com.welvivex.subscription.api.SubscriptionsIdentifyUserUseCase
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase
import com.welvivex.subscription.api.SubscriptionsRestoringUseCase
import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.api.model.ActiveSubscriptionModel
import com.welvivex.subscription.api.model.PayWallModel
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.model.RestoringResultModel
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.api.model.SubscriptionsCurrentModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Implements the info, purchase, restoring and identify use cases over the subscriptions
 * repository; the billing user is RevenueCat's.
 */
internal class SubscriptionsInteractor @Inject constructor(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val revenueCatRepository: RevenueCatRepository,
) : SubscriptionsInfoUseCase, SubscriptionsPurchaseUseCase, SubscriptionsRestoringUseCase,
    SubscriptionsIdentifyUserUseCase {

    override fun hasActiveSubscription(): Single<SubscriptionModel> =
        subscriptionsRepository.hasActiveSubscription()

    override fun getActiveSubscription(placement: PaywallPlacementModel): Single<List<ActiveSubscriptionModel>> =
        subscriptionsRepository.getActiveSubscription(placement)

    override fun getAlternativeActiveSubscription(): Single<SubscriptionsCurrentModel> =
        subscriptionsRepository.getAlternativeActiveSubscription()

    override fun getSubscriptions(): Single<List<SubscriptionEntity>> = subscriptionsRepository.getSubscriptions()

    /**
     * The callback runs synchronously on the caller's thread, before this method returns.
     */
    override fun getSubscriptionsUserId(callback: (String) -> Unit) {
        callback(revenueCatRepository.getUserId())
    }

    override fun getPayWallDetails(placement: PaywallPlacementModel): Single<PayWallModel> =
        subscriptionsRepository.getPayWallDetails(placement)

    /**
     * Without an offeringId the product is looked up in the current offering; with none set up
     * the purchase fails.
     */
    override fun makePurchase(
        activity: Activity,
        productId: String,
        needTrackEvents: Boolean,
        offeringId: String?
    ): Completable = if (offeringId != null) {
        // With an explicit offeringId, no offerings request is made.
        subscriptionsRepository.makePurchase(activity, productId, needTrackEvents, offeringId)
    } else {
        // Offerings are fetched on subscription. If the current offering is null, requireNotNull
        // throws inside flatMapCompletable, which RxJava delivers as onError with "No current
        // offering".
        revenueCatRepository.getOfferingWith().flatMapCompletable { offerings ->
            subscriptionsRepository.makePurchase(
                activity,
                productId,
                needTrackEvents,
                requireNotNull(offerings.current) { "No current offering" }.identifier
            )
        }
    }

    override fun restore(): Single<RestoringResultModel> = subscriptionsRepository.restorePurchase()

    override fun identifyUser(userId: String) {
        // Returns before RevenueCat finishes switching users.
        revenueCatRepository.identifyUser(userId)
    }
}
