package com.welvivex.subscription.api

import android.app.Activity
import io.reactivex.rxjava3.core.Completable

interface SubscriptionsPurchaseUseCase {

    /**
     * Buys the store product productId from the activity. needTrackEvents reports the trial or
     * success events; a null offeringId buys from the current offering. Completes once the store
     * confirms the purchase.
     */
    fun makePurchase(
        activity: Activity,
        productId: String,
        needTrackEvents: Boolean = true,
        offeringId: String? = null,
    ): Completable
}
