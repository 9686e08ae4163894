/*
 * Dagger bindings for the onboarding module. They bind the repository to its implementation, one
 * interactor to the get, save-promo and clear-promo use cases, and the event interactor to the
 * events use case.
 */
package com.welvivex.app.onboarding.bl

import com.welvivex.app.onboarding.api.OnboardingClearPromoUseCase
import com.welvivex.app.onboarding.api.OnboardingGetUseCase
import com.welvivex.app.onboarding.api.OnboardingSavePromoUseCase
import com.welvivex.app.onboarding.api.analytics.OnboardingEventsUseCase
import com.welvivex.app.onboarding.bl.analytics.OnboardingEventInteractor
import dagger.Binds
import dagger.Module

@Module
internal interface OnboardingBinder {

    @Binds
    fun provideOnboardingRepository(impl: OnboardingRepositoryImpl): OnboardingRepository

    /**
     * The interactor has no scope annotation, so each of these three use-case bindings can be
     * served by a new instance. It only delegates to the repository.
     */
    @Binds
    fun provideOnboardingGetUseCase(impl: OnboardingInteractor): OnboardingGetUseCase

    @Binds
    fun provideOnboardingSavePromoUseCase(impl: OnboardingInteractor): OnboardingSavePromoUseCase

    @Binds
    fun provideOnboardingClearPromoUseCase(impl: OnboardingInteractor): OnboardingClearPromoUseCase

    @Binds
    fun provideOnboardingEventsUseCase(impl: OnboardingEventInteractor): OnboardingEventsUseCase
}
