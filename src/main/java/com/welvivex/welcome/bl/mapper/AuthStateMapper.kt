package com.welvivex.welcome.bl.mapper

import com.welvivex.welcome.api.model.AuthState
import javax.inject.Inject

/**
 * The auth state is stored by its name; a fresh install, or a name no longer known, starts at
 * ONBOARDING.
 */
class AuthStateMapper @Inject constructor() {

    fun getDefaultAuthState(): String = AuthState.ONBOARDING.name

    fun getAuthState(value: String): AuthState =
        AuthState.values().firstOrNull { it.name == value } ?: AuthState.ONBOARDING

    fun getAuthStateAsString(state: AuthState): String = state.name
}
