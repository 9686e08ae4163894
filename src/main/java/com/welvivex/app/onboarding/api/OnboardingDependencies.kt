/*
 * Groups factory methods that hand out the onboarding use cases and analytics tracker, so callers
 * depend on one interface; its companion extends LazySingletonWithProvider typed to this
 * interface.
 */
package com.welvivex.app.onboarding.api

import com.welvivex.app.onboarding.api.analytics.OnboardingEventsUseCase
import com.welvivex.base.api.LazySingletonWithProvider

interface OnboardingDependencies {

    fun provideOnboardingGetUseCase(): OnboardingGetUseCase

    fun provideOnboardingSavePromoUseCase(): OnboardingSavePromoUseCase

    fun provideOnboardingClearPromoUseCase(): OnboardingClearPromoUseCase

    fun provideOnboardingEventsUseCase(): OnboardingEventsUseCase

    companion object : LazySingletonWithProvider<OnboardingDependencies>()
}
