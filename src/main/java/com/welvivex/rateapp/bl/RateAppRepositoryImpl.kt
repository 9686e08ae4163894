/*
 * Keeps the rate-app state in one preference file through CacheManager, reading each value on
 * every property access instead of holding it in a field. A missing value falls back to a default:
 * a zero timestamp, not blocked, not scheduled.
 */
package com.welvivex.rateapp.bl

import com.welvivex.base.common.cache.CacheManager
import javax.inject.Inject

class RateAppRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager
) : RateAppRepository {

    /**
     * Writes true only; nothing in this class sets the flag back to false.
     */
    override fun blockAskRateForever() =
        cacheManager.writeToPreference(
            APPLICATION_CONFIG,
            IS_ASK_RATE_BLOCKED,
            true
        )

    /**
     * The cast goes through Number and then toLong, so any numeric type read back still yields a
     * Long. With no stored time the result is 0, which makes the two-week check pass.
     */
    override var askRateLastTimestamp: Long
        get() =
            (
                    cacheManager.readFromPreference(
                        APPLICATION_CONFIG,
                        ASK_RATE_TIMESTAMP,
                        0L
                    ) as Number
                    ).toLong()
        set(timestamp) = cacheManager.writeToPreference(
            APPLICATION_CONFIG,
            ASK_RATE_TIMESTAMP,
            timestamp
        )

    override val isAskRateBlocked: Boolean
        get() =
            cacheManager.readFromPreference(
                APPLICATION_CONFIG,
                IS_ASK_RATE_BLOCKED,
                false
            ) as Boolean

    override var isAskRateScheduled: Boolean
        get() =
            cacheManager.readFromPreference(
                APPLICATION_CONFIG,
                IS_ASK_RATE_SCHEDULED,
                false
            ) as Boolean
        set(isScheduled) = cacheManager.writeToPreference(
            APPLICATION_CONFIG,
            IS_ASK_RATE_SCHEDULED,
            isScheduled
        )

    companion object {
        // Preference file name shared by all three keys below.
        private const val APPLICATION_CONFIG = "com.welvivex.app.CONFIG"
        private const val IS_ASK_RATE_BLOCKED = "is_ask_rate_blocked"
        private const val ASK_RATE_TIMESTAMP = "ask_rate_last_timestamp"
        private const val IS_ASK_RATE_SCHEDULED = "is_ask_rate_scheduled"
    }
}
