/*
 * Holds the onboarding content (analytics id, theme and carousel items) plus an isEmpty flag and a
 * placeholder factory.
 */
package com.welvivex.app.onboarding.api.model

data class OnboardingModel(
    val analyticsId: String,
    val theme: ThemeType,
    val carousel: List<CarouselModel>,
    val isEmpty: Boolean
) {
    companion object {

        private const val NONE_ID = "none"

        /**
         * Returns a placeholder with isEmpty true, the id "none", the DARK theme and an empty
         * carousel.
         */
        fun empty(): OnboardingModel {
            return OnboardingModel(
                analyticsId = NONE_ID,
                theme = ThemeType.DARK,
                isEmpty = true,
                carousel = emptyList()
            )
        }
    }
}
