/*
 * Rate-app prompt state; the interface offers no way to clear the block.
 */
package com.welvivex.rateapp.bl

interface RateAppRepository {
    fun blockAskRateForever()

    var askRateLastTimestamp: Long

    val isAskRateBlocked: Boolean

    var isAskRateScheduled: Boolean
}
