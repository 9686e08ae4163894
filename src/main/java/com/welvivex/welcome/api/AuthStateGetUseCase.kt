/*
 * Read access to the stored onboarding auth state and the phone-only flag.
 */
package com.welvivex.welcome.api

import com.welvivex.welcome.api.model.AuthState

interface AuthStateGetUseCase {
    fun getAuthState(): AuthState
    fun onlyPhoneNumber(): Boolean
}
