/*
 * Keeps the free-access flag as a boolean in the app config preferences through CacheManager.
 * Writes are synchronous, and reads fall back to a default when no value is stored.
 */
package com.welvivex.subscription.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import javax.inject.Inject

@PerDomain
class SubscriptionAccessRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager,
) : SubscriptionAccessRepository {

    override fun setFreeAccess(freeAccess: Boolean) {
        cacheManager.writeToPreferenceSync(
            APPLICATION_CONFIG,
            SUBSCRIPTION_ENABLED,
            freeAccess
        )
    }

    /**
     * If nothing has been written yet, this returns true, so access counts as free until
     * setFreeAccess(false) is called.
     */
    override fun isFreeAccess() = readFromPreferenceSubscriptionEnable()

    private fun readFromPreferenceSubscriptionEnable(): Boolean {
        return cacheManager.readFromPreference(
            APPLICATION_CONFIG,
            SUBSCRIPTION_ENABLED,
            true
        )
    }

    companion object {
        private const val APPLICATION_CONFIG = "com.welvivex.app.CONFIG"
        /**
         * This is the only key the repository reads or writes, and it lives in the
         * APPLICATION_CONFIG preference file.
         */
        private const val SUBSCRIPTION_ENABLED = "subscription_enabled"
    }
}
