package com.welvivex.app.onboarding.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.app.onboarding.api.analytics.OnboardingEventsUseCase
import com.welvivex.app.onboarding.api.analytics.event.StartEvent
import com.welvivex.app.onboarding.api.analytics.event.StepEvent
import com.welvivex.app.onboarding.api.analytics.event.TermsEvent
import javax.inject.Inject

/**
 * The events go with their payload as it is serialized; a step's position is part of its event's
 * name, as its payload holds only the variant.
 */
class OnboardingEventInteractor @Inject constructor(
    analyticsRepository: AnalyticsRepository
) : BaseAnalyticsInteractor(analyticsRepository), OnboardingEventsUseCase {

    override fun trackOnboardingStart(startEvent: StartEvent) = trackEvent(ONBOARDING_START, startEvent)

    override fun trackOnboardingStep(stepEvent: StepEvent, position: Int) =
        trackEvent(ONBOARDING_STEP + position, stepEvent)

    override fun trackOnboardingTerms(termsEvent: TermsEvent) = trackEvent(ONBOARDING_TERMS, termsEvent)

    companion object {
        private const val ONBOARDING_START = "onboarding_start"
        private const val ONBOARDING_STEP = "onboarding_step_"
        private const val ONBOARDING_TERMS = "onboarding_terms"
    }
}
