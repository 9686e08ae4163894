/*
 * Keeps the current push token in the USER_CONFIG preference store under CURRENT_PUSH_TOKEN
 * through CacheManager. A missing entry reads back as the empty default, so after resetPushToken
 * removes it, isTokenRegistered returns false.
 */
package com.welvivex.notification.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import javax.inject.Inject

@PerDomain
class PushTokenCacheRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager,
) : PushTokenCacheRepository {

    /**
     * Blank means unregistered, so a whitespace-only token also counts as not registered.
     */
    override fun isTokenRegistered(): Boolean {
        return getPushToken().isNotBlank()
    }

    override fun getPushToken(): String {
        return cacheManager.readFromPreference(
            USER_CONFIG,
            CURRENT_PUSH_TOKEN,
            "",
        )
    }

    override fun savePushToken(token: String) {
        cacheManager.writeToPreference(
            USER_CONFIG,
            CURRENT_PUSH_TOKEN,
            token,
        )
    }

    override fun resetPushToken() {
        cacheManager.removeFromPreference(USER_CONFIG, CURRENT_PUSH_TOKEN)
    }

    companion object {
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val CURRENT_PUSH_TOKEN = "currentPushToken"
    }
}
