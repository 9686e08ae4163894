/*
 * Bridges the onboarding use cases to the repository. Loading and clearing are passed straight
 * through, and saving first pulls the code out of a deep link.
 */
package com.welvivex.app.onboarding.bl

import android.net.Uri
import com.welvivex.app.onboarding.api.OnboardingClearPromoUseCase
import com.welvivex.app.onboarding.api.OnboardingGetUseCase
import com.welvivex.app.onboarding.api.OnboardingSavePromoUseCase
import com.welvivex.app.onboarding.api.model.OnboardingModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

internal class OnboardingInteractor @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) : OnboardingGetUseCase, OnboardingSavePromoUseCase, OnboardingClearPromoUseCase {

    override fun getOnboarding(): Single<OnboardingModel> = onboardingRepository.getOnboarding()

    /**
     * The deep links are those promocodes reads its codes from: a link without a code query
     * parameter saves nothing.
     */
    override fun savePromoCodeFromDeepLink(promo: String) {
        // A link ending in "?code=SPRING" saves "SPRING". A link ending in "?code=" saves an empty
        // string, which getOnboarding later treats the same as having no code.
        Uri.parse(promo).getQueryParameter(QUERY_PARAM_CODE)?.let { code ->
            onboardingRepository.savePromoCode(code)
        }
    }

    /**
     * Removes only this module's stored copy of the code.
     */
    override fun clear() = onboardingRepository.clearPromoCode()

    companion object {
        private const val QUERY_PARAM_CODE = "code"
    }
}
