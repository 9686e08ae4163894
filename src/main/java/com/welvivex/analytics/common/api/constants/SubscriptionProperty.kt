/*
 * Property keys for subscription events; PRODUCT_ID equals SpecialProperty.PRODUCT_ID, and
 * CROSS_PLATFORM's text has no underscore.
 */
package com.welvivex.analytics.common.api.constants

object SubscriptionProperty {
    const val PACK = "pack"
    const val IS_TRIAL = "is_trial"
    const val CROSS_PLATFORM = "crossplatform"
    const val FREE_PROMOTION = "free_promotion"
    const val PRODUCT_ID = "product_id"
}
