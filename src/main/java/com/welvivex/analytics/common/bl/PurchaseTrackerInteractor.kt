/*
 * Sends the user id, subscriptions and purchase events straight to MyTracker's static API. Every
 * parameter value is turned into a string before it goes into the event map. The class keeps no
 * state of its own, so the order of calls only matters to the tracker.
 */
package com.welvivex.analytics.common.bl

import com.my.tracker.MyTracker
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.welvivex.analytics.common.api.PurchaseTrackerUseCase
import com.welvivex.analytics.common.api.model.AnalyticsSubscriptionModel
import com.welvivex.analytics.common.api.model.AnalyticsUserModel
import javax.inject.Inject

/**
 * Keeps no fields, so an instance can be created freely; all state lives inside MyTracker.
 */
class PurchaseTrackerInteractor @Inject constructor() : PurchaseTrackerUseCase {

    override fun identifyUser(user: AnalyticsUserModel) {
        // This sets a tracker parameter instead of sending an event, so it affects the events that
        // are tracked after it.
        MyTracker.getTrackerParams().setCustomUserId(user.id)
    }

    override fun track(subscription: AnalyticsSubscriptionModel) {
        MyTracker.trackEvent(
            SUBSCRIPTION,
            mapOf(
                PRODUCT_ID to subscription.productId,
                PRICE to subscription.price.toString(),
                CURRENCY to subscription.currencyCode,
                TRIAL to subscription.isTrialActive.toString()
            )
        )
    }

    /**
     * The price is converted from micros to a decimal amount. For example, 4_990_000 micros gives
     * 4.99, which is sent as "4.99". A null order id is sent as an empty string.
     */
    override fun trackPurchase(storeProduct: StoreProduct, storeTransaction: StoreTransaction) {
        MyTracker.trackEvent(
            PURCHASE,
            mapOf(
                PRODUCT_ID to storeProduct.sku,
                PRICE to (storeProduct.priceAmountMicros / MICROS).toString(),
                CURRENCY to storeProduct.priceCurrencyCode,
                ORDER_ID to storeTransaction.orderId.orEmpty()
            )
        )
    }

    override fun trackPurchaseIsTrial() {
        // This event and the success event carry no parameters, so null is passed instead of a
        // map.
        MyTracker.trackEvent(START_TRIAL, null)
    }

    override fun trackPurchaseSuccessEvent() {
        MyTracker.trackEvent(PURCHASE_SUCCESS, null)
    }

    companion object {
        private const val SUBSCRIPTION = "subscription"
        private const val PURCHASE = "purchase"
        private const val START_TRIAL = "start_trial"
        private const val PURCHASE_SUCCESS = "purchase_success"
        private const val PRODUCT_ID = "product_id"
        private const val PRICE = "price"
        private const val CURRENCY = "currency"
        private const val TRIAL = "trial"
        private const val ORDER_ID = "order_id"
        /**
         * This is a Double, so the Long micros are divided in floating point. Dividing 4_990_000
         * by the Long 1_000_000 would give 4 and lose the cents.
         */
        private const val MICROS = 1_000_000.0
    }
}
