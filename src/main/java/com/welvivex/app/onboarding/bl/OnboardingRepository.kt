package com.welvivex.app.onboarding.bl

import com.welvivex.app.onboarding.api.model.OnboardingModel
import io.reactivex.rxjava3.core.Single

interface OnboardingRepository {

    /**
     * The carousel of the saved promo code, or the usual one without a saved code.
     */
    fun getOnboarding(): Single<OnboardingModel>

    fun savePromoCode(promoCode: String)

    fun clearPromoCode()
}
