/*
 * Analytics hooks for the welcome and sign-in flow. The isWelcomeState flags let callers report
 * whether an auth attempt began from the welcome state, and type labels the auth method.
 */
package com.welvivex.welcome.api

import com.welvivex.settings.api.model.TrainingGender

interface WelcomeEventUseCase {
    fun trackWelcomeScreen()
    fun trackProfilingStart(gender: TrainingGender, guestId: String)
    fun trackAnyAuthStartedEvent(type: String)
    fun trackAuthVkStarted(isWelcomeState: Boolean)
    fun trackAuthFbStarted(isWelcomeState: Boolean)
    fun trackAuthPhoneStarted(isWelcomeState: Boolean, phone: String)
    fun trackAuthSuccess(isWelcomeState: Boolean, isNewUser: Boolean, type: String)
    fun trackAlreadyHaveAccountOpen()
    fun trackAlreadyHaveAccountCanceled()
    fun trackAlreadyHaveAccountApproved()
    fun trackProfilingAfterAuthStart()
    fun trackProfileAuthShow()
}
