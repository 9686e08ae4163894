/*
 * Event names for paywall plan selection, restore and purchase success, most prefixed
 * subscription_.
 */
package com.welvivex.analytics.common.api.constants

object Subscription {
    const val MONTH_SELECT = "subscription_month_select"
    const val QUARTER_SELECT = "subscription_quarter_select"
    const val SIX_SELECT = "subscription_six_select"
    const val YEAR_SELECT = "subscription_year_select"

    const val RESTORE = "subscription_restore"
    const val SUCCESS = "subscription_success"

    /**
     * PROMO_ACTIVE is uppercase and unprefixed, and PRODUCT_SELECT uses the paywall_ prefix
     * instead.
     */
    const val PROMO_ACTIVE = "PROMO"
    const val PRODUCT_SELECT = "paywall_product_select"
}
