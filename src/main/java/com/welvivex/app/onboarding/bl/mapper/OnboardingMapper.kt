/*
 * Converts a parsed Onboarding payload into the api-layer OnboardingModel, turning the theme and
 * item type strings into enums. getOnboardingModel maps every carousel item and then drops those
 * whose type matched neither image nor video. Only after that does it build the result, so the
 * model never carries UNDEFINED items.
 */
package com.welvivex.app.onboarding.bl.mapper

import com.welvivex.app.onboarding.api.model.CarouselModel
import com.welvivex.app.onboarding.api.model.CarouselType
import com.welvivex.app.onboarding.api.model.OnboardingModel
import com.welvivex.app.onboarding.api.model.ThemeType
import com.welvivex.app.onboarding.bl.model.Carousel
import com.welvivex.app.onboarding.bl.model.Onboarding
import javax.inject.Inject

class OnboardingMapper @Inject constructor() {
    
    companion object {
        private const val DARK = "dark"
        private const val IMAGE = "image"
        private const val VIDEO = "video"
    }
    
    fun getOnboardingModel(onboarding: Onboarding): OnboardingModel {
        val carouselModels = getCarouselModels(onboarding.carousel)
        // Filtering runs after mapping, so an item typed "gif" becomes UNDEFINED and is removed;
        // the last constructor argument is true only when no items survive.
        val validCarouselModels = carouselModels.filter { it.type != CarouselType.UNDEFINED }
        return OnboardingModel(
            onboarding.analyticsId,
            getOnboardingThemeType(onboarding.theme),
            validCarouselModels,
            validCarouselModels.isEmpty()
        )
    }
    
    private fun getOnboardingThemeType(theme: String): ThemeType {
        // The match is exact and case-sensitive, so "Dark" or any other value yields LIGHT.
        return when (theme) {
            DARK -> ThemeType.DARK
            else -> ThemeType.LIGHT
        }
    }
    
    private fun getCarouselModels(carousel: List<Carousel>): List<CarouselModel> {
        return carousel.map { getCarouselModel(it) }
    }
    
    private fun getCarouselModel(carousel: Carousel): CarouselModel {
        return CarouselModel(
            getCarouselType(carousel.type),
            carousel.url,
            carousel.preview,
            carousel.description
        )
    }
    
    /**
     * Unknown types map to UNDEFINED instead of failing, which lets getOnboardingModel filter them
     * out.
     */
    private fun getCarouselType(type: String): CarouselType {
        return when (type) {
            IMAGE -> CarouselType.IMAGE
            VIDEO -> CarouselType.VIDEO
            else -> CarouselType.UNDEFINED
        }
    }
}
