package com.welvivex.analytics.common.api

import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.welvivex.analytics.common.api.model.AnalyticsSubscriptionModel
import com.welvivex.analytics.common.api.model.AnalyticsUserModel

/**
 * Reports purchases to myTracker by hand, since its purchase autotracking is switched off.
 */
interface PurchaseTrackerUseCase {
    fun identifyUser(user: AnalyticsUserModel)
    fun track(subscription: AnalyticsSubscriptionModel)
    fun trackPurchase(storeProduct: StoreProduct, storeTransaction: StoreTransaction)
    fun trackPurchaseIsTrial()
    fun trackPurchaseSuccessEvent()
}
