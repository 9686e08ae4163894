/*
 * Keeps the onboarding auth state in a preference file, converting between enum and stored value
 * through AuthStateMapper. The phone-only flag is kept only in memory. One instance exists per
 * @PerDomain component, so getters and setters share it.
 */
package com.welvivex.welcome.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.bl.mapper.AuthStateMapper

import javax.inject.Inject

@PerDomain
class AuthStateRepositoryImpl @Inject constructor(
    private val authStateMapper: AuthStateMapper,
    private val cacheManager: CacheManager
) : AuthStateRepository {
    /**
     * Not persisted: it starts as false for each new repository instance, unlike the auth state,
     * which outlives it in preferences.
     */
    private var onlyPhoneNumber: Boolean = false

    override fun getAuthState(): AuthState {
        return readAuthStateFromCache()
    }

    override fun setAuthState(state: AuthState) {
        writeAuthStateToCache(state)
    }

    override fun onlyPhoneNumber(value: Boolean) {
        onlyPhoneNumber = value
    }

    override fun onlyPhoneNumber(): Boolean {
        return onlyPhoneNumber
    }

    /**
     * Reads the stored value with the mapper's default as fallback, then maps it back to an
     * AuthState, so a missing key still yields a state.
     */
    private fun readAuthStateFromCache() = authStateMapper.getAuthState(
        cacheManager.readFromPreference(
            USER_CONFIG,
            AUTH_STATE,
            authStateMapper.getDefaultAuthState()
        )
    )

    /**
     * Stores the mapper's string form of the state under the same file and key that
     * readAuthStateFromCache reads.
     */
    private fun writeAuthStateToCache(state: AuthState) {
        return cacheManager.writeToPreference(
            USER_CONFIG,
            AUTH_STATE,
            authStateMapper.getAuthStateAsString(state)
        )
    }

    companion object {
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val AUTH_STATE = "appState"
    }
}
