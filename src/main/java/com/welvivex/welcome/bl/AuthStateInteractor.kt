/*
 * Implements both auth-state use cases by passing every call straight to AuthStateRepository. It
 * holds no state of its own, so any state shared between readers and writers lives in the
 * repository.
 */
package com.welvivex.welcome.bl

import com.welvivex.welcome.api.AuthStateGetUseCase
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.model.AuthState

import javax.inject.Inject

class AuthStateInteractor @Inject constructor(private val authStateRepository: AuthStateRepository) : AuthStateGetUseCase, AuthStateSetUseCase {

    override fun getAuthState() = authStateRepository.getAuthState()

    override fun setAuthState(state: AuthState) = authStateRepository.setAuthState(state)

    override fun onlyPhoneNumber(value: Boolean) = authStateRepository.onlyPhoneNumber(value)

    override fun onlyPhoneNumber(): Boolean = authStateRepository.onlyPhoneNumber()
}
