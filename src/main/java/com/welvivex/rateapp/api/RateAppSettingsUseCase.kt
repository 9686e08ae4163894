/*
 * Commands that change when the rate-app prompt may next appear.
 */
package com.welvivex.rateapp.api

interface RateAppSettingsUseCase {

    fun blockAskRateForever()

    fun setLastAskRateTimestamp()

    fun scheduleAskRate()
}
