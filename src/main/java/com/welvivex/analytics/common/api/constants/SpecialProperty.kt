/*
 * Property keys sent with special-content events, written as lowercase snake_case strings.
 */
package com.welvivex.analytics.common.api.constants

object SpecialProperty {
    const val OPEN_SPECIALS = "open_specials"
    const val CLOSED_SPECIALS = "closed_specials"
    const val SPECIALS_AVAILABLE = "specials_available"

    /**
     * TYPE, SOURCE and PRODUCT_ID repeat the strings used in TrainingProperty and
     * SubscriptionProperty, so events from either group carry the same key text.
     */
    const val TYPE = "type"
    const val ID = "id"
    const val TITLE = "title"
    const val PAYWALLED = "paywalled"
    const val COMPLETION = "completion"
    const val SOURCE = "source"
    const val SUCCESS = "success"
    const val PAID = "paid"
    const val PRODUCT_ID = "product_id"
}
