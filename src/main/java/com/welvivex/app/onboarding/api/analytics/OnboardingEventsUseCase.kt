/*
 * Declares analytics calls for the onboarding start, each step and the terms, each taking a
 * Gson-annotated event; step tracking also takes an Int position.
 */
package com.welvivex.app.onboarding.api.analytics

import com.welvivex.app.onboarding.api.analytics.event.StartEvent
import com.welvivex.app.onboarding.api.analytics.event.StepEvent
import com.welvivex.app.onboarding.api.analytics.event.TermsEvent

interface OnboardingEventsUseCase {
    fun trackOnboardingStart(startEvent: StartEvent)
    fun trackOnboardingStep(stepEvent: StepEvent, position: Int)
    fun trackOnboardingTerms(termsEvent: TermsEvent)
}
