/*
 * Defines the analytics contract for subscription and promo tracking. Implementers supply the raw
 * senders: the identify calls, trackSubscriptionEvent, trackAFSubscriptionEvent and trackRevenue.
 * Default methods build event names and property maps on top of those senders. The success and
 * restore flows read an AnalyticsSubscriptionModel, derive a pack label from its month count
 * unless the model carries its own event name, send one subscription event and then record an
 * Amplitude Revenue. Only the success flow also emits AF events. The mapping helpers are private
 * interface methods, so implementers cannot override them, and the companion holds event names and
 * property keys.
 */
package com.welvivex.analytics.common.api

import com.amplitude.api.Revenue
import com.welvivex.analytics.common.api.model.AnalyticsSubscriptionModel
import java.util.Date

interface SubscriptionEventsUseCase {
    fun identifyUserPromoSubscription()
    fun identifyUserActivatePromo(promoCode: String)
    fun identifyUserSubscription(
        analyticsId: String?,
        productId: String?,
        monthsCount: Int,
        subscribed: Boolean,
        usedTrial: Boolean,
        freePromotion: Boolean,
        crossPlatform: Boolean,
        expirationDate: Date?,
        name: String
    )
    fun identifyUserSubscription(expirationDate: Date?, name: String)
    fun clearSubscription()
    fun trackAFSubscriptionEvent(eventType: String, afSubscription: Map<String, String>? = null)
    fun trackSubscriptionEvent(eventName: String, properties: Map<String, String>? = null)
    /**
     * Sends two events in order: paywall_product_select with the product id, then an event named
     * for the plan period; for example, monthsCount 3 gives subscription_quarter_select.
     */
    fun trackSubscriptionSelectEvent(productId: String, monthsCount: Int) {
        trackSubscriptionEvent(PAYWALL_PRODUCT_SELECT_EVENT, mapOf(PRODUCT_ID to productId))
        trackSubscriptionEvent(getSubscriptionEventName(monthsCount))
    }
    /**
     * Sends four things in order: the success event, the revenue, a period-specific AF event, and
     * af_subscribe carrying the product, currency, price and quantity.
     */
    fun trackSubscriptionSuccessEvent(info: AnalyticsSubscriptionModel) {
        trackSubscriptionEvent(
            SUBSCRIPTION_SUCCESS,
            mapOf(
                PACK to (info.analyticsEventName
                    ?: getSubscriptionSuccessOrRestoreValue(info.monthsCount)),
                PRODUCT_ID to info.productId,
                IS_TRIAL_PROPERTY to "${info.isTrialActive}"
            )
        )
        // The revenue goes to the implementer's trackRevenue before either AF event is sent.
        trackRevenue(createRevenue(info))

        trackAFSubscriptionEvent(getAFSubscriptionEventName(info.monthsCount))
        trackAFSubscriptionEvent(AF_DEFAULT_SUBSCRIBE, createAFRevenue(info))
    }
    /**
     * Sends the same keys as success plus free_promotion and crossplatform, then records the
     * revenue, but emits no AF events.
     */
    fun trackSubscriptionRestoreEvent(info: AnalyticsSubscriptionModel) {
        val eventProperties = mapOf(
            PACK to (info.analyticsEventName
                ?: getSubscriptionSuccessOrRestoreValue(info.monthsCount)),
            PRODUCT_ID to info.productId,
            IS_TRIAL_PROPERTY to "${info.isTrialActive}",
            FREE_PROMOTION to "${info.isPromo}",
            CROSS_PLATFORM to "${info.isCrossPlatform}"
        )
        trackSubscriptionEvent(
            RESTORE_SUCCESS,
            eventProperties
        )
        trackRevenue(createRevenue(info))
    }
    fun trackSubscriptionTrialPeriod(info: AnalyticsSubscriptionModel, orderId: String?)
    fun trackRevenue(revenue: Revenue)
    fun trackPromoSuccessEvent() {
        trackAFSubscriptionEvent(PROMO_ACTIVATE)
    }

    /**
     * Any count other than 1, 3 or 6, including 0 and 12, falls through to the year event; for
     * example, 2 yields "year_continue".
     */
    private fun getAFSubscriptionEventName(monthsCount: Int): String {
        return when (monthsCount) {
            ONE_MONTH -> AF_ONE_MONTH_SUBSCRIPTION
            THREE_MONTH -> AF_THREE_MONTH_SUBSCRIPTION
            SIX_MONTH -> AF_SIX_MONTH_SUBSCRIPTION
            else -> AF_YEAR_SUBSCRIPTION
        }
    }

    /**
     * Uses the same fallback, so unmatched counts become subscription_year_select.
     */
    private fun getSubscriptionEventName(monthsCount: Int): String {
        return when (monthsCount) {
            ONE_MONTH -> PURCHASE_MONTH
            THREE_MONTH -> PURCHASE_QUARTER
            SIX_MONTH -> PURCHASE_SIX
            else -> PURCHASE_YEAR
        }
    }

    /**
     * Unlike the two mappers above, this one matches 12 explicitly as "year", and any other
     * unmatched count, such as 2, yields "none".
     */
    private fun getSubscriptionSuccessOrRestoreValue(monthsCount: Int): String {
        return when (monthsCount) {
            ONE_MONTH -> MONTH
            THREE_MONTH -> QUARTER
            SIX_MONTH -> SIX
            YEAR -> YEAR_VALUE
            else -> NO_VALUE
        }
    }

    /**
     * Copies product id, price and quantity from the model onto a new Amplitude Revenue.
     */
    private fun createRevenue(subModel: AnalyticsSubscriptionModel): Revenue {
        return Revenue().apply {
            setProductId(subModel.productId)
            setPrice(subModel.price)
            setQuantity(subModel.quantity)
        }
    }

    /**
     * Price and quantity are turned into strings through templates because the AF map holds only
     * String values.
     */
    private fun createAFRevenue(subModel: AnalyticsSubscriptionModel): Map<String, String> {
        return mapOf(
            AF_CONTENT_ID to subModel.productId,
            AF_CURRENCY to subModel.currencyCode,
            AF_REVENUE to "${subModel.price}",
            AF_QUANTITY to "${subModel.quantity}"
        )
    }

    // -1 stands for "no plan"
    fun getSubscriptionUserPlan(monthsCount: Int): String {
        // Any other count, including 0, gets PLAN_POSTFIX appended, so 6 becomes "6M".
        return when (monthsCount) {
            -1 -> PLAN_NONE
            else -> "${monthsCount}$PLAN_POSTFIX"
        }
    }

    /**
     * The private names feed only the default methods above; the public keys can be used outside
     * this interface.
     */
    companion object {
        private const val KEY_WORD_CONTINUE = "continue"
        private const val WORD_MONTH = "month"
        private const val WORD_MONTHS = "months"
        private const val WORD_YEAR = "year"
        private const val WORD_SIX = "six"
        private const val WORD_QUARTER = "quarter"
        private const val ONE_MONTH = 1
        private const val THREE_MONTH = 3
        private const val SIX_MONTH = 6
        private const val YEAR = 12
        const val PLAN_POSTFIX = "M"

        private const val RESTORE_SUCCESS = "subscription_restore"
        private const val SUBSCRIPTION_SUCCESS = "subscription_success"
        private const val PURCHASE_YEAR = "subscription_year_select"
        private const val PURCHASE_SIX = "subscription_six_select"
        private const val PURCHASE_QUARTER = "subscription_quarter_select"
        private const val PURCHASE_MONTH = "subscription_month_select"
        const val PRODUCT_ID = "product_id"
        private const val PACK = "pack"
        const val SUBSCRIPTION_TYPE = "subscription_type"
        const val FREE_PROMOTION = "free_promotion"
        private const val IS_TRIAL_PROPERTY = "is_trial"
        private const val PAYWALL_PRODUCT_SELECT_EVENT = "paywall_product_select"
        /**
         * These names are built by concatenation: 3 months gives "3months_continue", while one
         * month uses the singular word and gives "1month_continue".
         */
        private const val AF_ONE_MONTH_SUBSCRIPTION = "1${WORD_MONTH}_$KEY_WORD_CONTINUE"
        private const val AF_THREE_MONTH_SUBSCRIPTION = "3${WORD_MONTHS}_$KEY_WORD_CONTINUE"
        private const val AF_SIX_MONTH_SUBSCRIPTION = "6${WORD_MONTHS}_$KEY_WORD_CONTINUE"
        private const val AF_YEAR_SUBSCRIPTION = "${WORD_YEAR}_$KEY_WORD_CONTINUE"
        private const val AF_DEFAULT_SUBSCRIBE = "af_subscribe"
        private const val MONTH = "${WORD_MONTH}"
        private const val QUARTER = "$WORD_QUARTER"
        private const val SIX = "$WORD_SIX"
        private const val YEAR_VALUE = "$WORD_YEAR"
        const val PLAN_NONE = "none"
        /**
         * Shares PLAN_NONE's text, so an unmatched pack and a missing plan both read "none".
         */
        private const val NO_VALUE = "$PLAN_NONE"
        const val SUBSCRIPTION_EXPIRATION_DATE = "subscription_expiration_date"
        const val CROSS_PLATFORM = "crossplatform"
        const val HAS_SUBSCRIPTION = "has_active_subscription"
        const val IS_TRIAL = "used_trial"
        const val USER_PLAN = "userPlan"
        const val SUBSCRIBED = "subscribed"
        const val USER_ACTIVE_PROMO = "active_promo"
        const val SUBSCRIPTION_NAME = "subscription_name"
        private const val PROMO_ACTIVATE = "promo_activate"
        const val USER_NAME = "name"
        const val USER_EMAIL = "Email"
        const val USER_PHONE = "Phone"
        const val USER_PUSH_ENABLED = "pushEnabled"
        const val USER_LOCALE = "locale"
        const val USER_ID = "userId"
        const val USER_OFFERING = "offering"

        private const val AF_CONTENT_ID = "af_content_id"
        private const val AF_CURRENCY = "af_currency"
        private const val AF_REVENUE = "af_revenue"
        private const val AF_QUANTITY = "af_quantity"
    }
}
