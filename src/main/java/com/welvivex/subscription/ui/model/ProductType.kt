/*
 * Lists six product kinds: PAYWALL, MARATHON and four SPECIAL_ variants.
 */
package com.welvivex.subscription.ui.model

enum class ProductType {
    PAYWALL, MARATHON,
    SPECIAL_HOME, SPECIAL_TRAINING,
    SPECIAL_CATEGORY, SPECIAL_ARTICLE,
}
