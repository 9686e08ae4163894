/*
 * Storage contract behind the auth-state use cases.
 */
package com.welvivex.welcome.bl

import com.welvivex.welcome.api.model.AuthState

interface AuthStateRepository {
    fun getAuthState(): AuthState
    fun setAuthState(state: AuthState)
    fun onlyPhoneNumber(value: Boolean)
    fun onlyPhoneNumber(): Boolean
}
