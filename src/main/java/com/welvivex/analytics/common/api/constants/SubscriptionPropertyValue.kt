/*
 * Plan-length values, one per select event in Subscription, plus NONE.
 */
package com.welvivex.analytics.common.api.constants

object SubscriptionPropertyValue {
    const val MONTH = "month"
    const val QUARTER = "quarter"
    const val SIX = "six"
    const val YEAR = "year"
    const val NONE = "none"
}
