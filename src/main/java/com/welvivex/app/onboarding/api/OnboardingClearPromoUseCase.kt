/*
 * Defines a single operation for clearing a promo code; it returns nothing.
 */
package com.welvivex.app.onboarding.api

interface OnboardingClearPromoUseCase {
    fun clear()
}
