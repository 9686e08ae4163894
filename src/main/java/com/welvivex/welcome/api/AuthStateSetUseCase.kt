/*
 * Write access to the onboarding auth state and the phone-only flag.
 */
package com.welvivex.welcome.api

import com.welvivex.welcome.api.model.AuthState

interface AuthStateSetUseCase {
    fun setAuthState(state: AuthState)
    fun onlyPhoneNumber(value: Boolean)
}
