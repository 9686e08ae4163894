package com.welvivex.subscription.api

import com.welvivex.subscription.api.entity.SubscriptionEntity
import com.welvivex.subscription.api.model.ActiveSubscriptionModel
import com.welvivex.subscription.api.model.PayWallModel
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.api.model.SubscriptionsCurrentModel
import io.reactivex.rxjava3.core.Single

/**
 * Read-only subscription state: whether the user has access, what is active, and the paywall for a
 * placement.
 */
interface SubscriptionsInfoUseCase {

    fun hasActiveSubscription(): Single<SubscriptionModel>

    /**
     * The list is empty when nothing is active for the placement.
     */
    fun getActiveSubscription(
        placement: PaywallPlacementModel
    ): Single<List<ActiveSubscriptionModel>>

    /**
     * The subscription as the backend knows it, for purchases made outside the store.
     */
    fun getAlternativeActiveSubscription(): Single<SubscriptionsCurrentModel>

    fun getSubscriptions(): Single<List<SubscriptionEntity>>

    /**
     * Hands the billing user id to the callback once it is known.
     */
    fun getSubscriptionsUserId(callback: (String) -> Unit)

    fun getPayWallDetails(placement: PaywallPlacementModel): Single<PayWallModel>
}
