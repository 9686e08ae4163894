/*
 * Decides when to show the rate-app prompt from a stored schedule flag, a permanent block flag and
 * the last prompt time.
 */
package com.welvivex.rateapp.bl

import com.welvivex.rateapp.api.RateAppCheckUseCase
import com.welvivex.rateapp.api.RateAppSettingsUseCase
import javax.inject.Inject

class RateAppInteractor @Inject constructor(
    private val rateAppRepository: RateAppRepository
) : RateAppCheckUseCase, RateAppSettingsUseCase {

    override fun needToAskRate(): Boolean =
        if (rateAppRepository.isAskRateScheduled && !rateAppRepository.isAskRateBlocked) {
            // Each schedule is used up by one check even when that check returns false: with the
            // last prompt 10 days ago the result is false, and another scheduleAskRate is needed.
            rateAppRepository.isAskRateScheduled = false
            (System.currentTimeMillis() - rateAppRepository.askRateLastTimestamp) >= TWO_WEEKS_IN_MILLIS
        } else {
            false
        }

    override fun blockAskRateForever() {
        rateAppRepository.blockAskRateForever()
    }

    override fun setLastAskRateTimestamp() {
        rateAppRepository.askRateLastTimestamp = System.currentTimeMillis()
    }

    override fun scheduleAskRate() {
        rateAppRepository.isAskRateScheduled = true
    }

    companion object {
        private const val TWO_WEEKS_IN_MILLIS = 14 * 24 * 60 * 60 * 1000L
    }
}
