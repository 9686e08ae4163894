/*
 * Defines a contract that accepts a promo code taken from a deep link.
 */
package com.welvivex.app.onboarding.api

interface OnboardingSavePromoUseCase {
    fun savePromoCodeFromDeepLink(promo: String)
}
