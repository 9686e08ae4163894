/*
 * Loads the onboarding from the server, adding the stored promo code when there is one, and maps
 * the response into the domain model. The code is stored in, and cleared from, a preferences file
 * of its own.
 */
package com.welvivex.app.onboarding.bl

import com.welvivex.app.onboarding.api.model.OnboardingModel
import com.welvivex.app.onboarding.bl.api.OnboardingService
import com.welvivex.app.onboarding.bl.mapper.OnboardingMapper
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The promo code is kept on the device until the onboarding is done with it.
 */
internal class OnboardingRepositoryImpl @Inject constructor(
    private val onboardingService: OnboardingService,
    private val onboardingMapper: OnboardingMapper,
    private val cacheManager: CacheManager
) : OnboardingRepository {

    /**
     * defer reads the preference at subscription time rather than when getOnboarding is called.
     * With subscribeOnIo applied upstream, the read and the request both run on the io scheduler.
     */
    override fun getOnboarding(): Single<OnboardingModel> = Single.defer {
        // Returns "" when no code has been saved.
        val promoCode = cacheManager.readFromPreference(SP_FILE_NAME, KEY_PROMO_CODE, "")
        // A blank code becomes null, so the query is sent without promo_code.
        onboardingService.getOnboarding(promoCode.takeIf { it.isNotBlank() })
    }
        .subscribeOnIo()
        .map { onboardingMapper.getOnboardingModel(it) }

    override fun savePromoCode(promoCode: String) {
        // The key is overwritten, so only the most recently saved code is kept.
        cacheManager.writeToPreferenceSync(SP_FILE_NAME, KEY_PROMO_CODE, promoCode)
    }

    override fun clearPromoCode() {
        cacheManager.removeFromPreference(SP_FILE_NAME, KEY_PROMO_CODE)
    }

    companion object {
        private const val SP_FILE_NAME = "com.welvivex.onboarding"
        private const val KEY_PROMO_CODE = "promo_code"
    }
}
