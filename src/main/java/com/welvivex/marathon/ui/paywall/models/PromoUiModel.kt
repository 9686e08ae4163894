/*
 * Carries the title text of a promo for the paywall screen.
 */
package com.welvivex.marathon.ui.paywall.models

data class PromoUiModel(
        val promoTitle: String
)
