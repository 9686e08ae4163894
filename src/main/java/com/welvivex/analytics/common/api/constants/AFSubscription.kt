/*
 * Event names and a productId key, kept as compile-time constants, for subscription promo and
 * plan-length selection events.
 */
package com.welvivex.analytics.common.api.constants

object AFSubscription {
    const val AF_PROMO = "promo_activate"
    const val AF_PRODUCT_ID = "productId"
    const val AF_MONTH_SELECT = "1month_continue"
    const val AF_QUARTER_SELECT = "3months_continue"
    const val AF_SIX_SELECT = "6months_continue"
    const val AF_YEAR_SELECT = "year_continue"
}
