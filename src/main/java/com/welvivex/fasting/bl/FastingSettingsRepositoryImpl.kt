/*
 * Keeps the two fasting flags as booleans under separate keys in one named preference file through
 * CacheManager. Reads fall back to false when a key was never written, so both features start off.
 */
package com.welvivex.fasting.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import javax.inject.Inject

@PerDomain
internal class FastingSettingsRepositoryImpl @Inject constructor(private val cacheManager: CacheManager)
    : FastingSettingsRepository {

    companion object {
        private const val FASTING_PUSHES = "fasting_pushes"
        private const val FASTING_SHOW = "fasting_show"
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
    }

    /**
     * This reads, negates, writes and returns the negation. For example, a flag that was never
     * stored reads false, so true is written and true is returned.
     */
    override fun changePushNotificationsState(): Boolean {
        val currentState = isPushNotificationsEnabled()
        enablePushNotifications(!currentState)
        return !currentState
    }

    private fun enablePushNotifications(enable: Boolean) {
        cacheManager.writeToPreference(USER_CONFIG, FASTING_PUSHES, enable)
    }

    /**
     * Defaults to false, so notifications count as off until the first toggle.
     */
    override fun isPushNotificationsEnabled(): Boolean {
        return cacheManager.readFromPreference(USER_CONFIG, FASTING_PUSHES, false)
    }

    override fun showHomeScreenFasting(show: Boolean) {
        cacheManager.writeToPreference(USER_CONFIG, FASTING_SHOW, show)
    }

    override fun isHomeScreenFastingShown(): Boolean {
        return cacheManager.readFromPreference(USER_CONFIG, FASTING_SHOW, false)
    }
}
