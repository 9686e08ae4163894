/*
 * Contract for asking whether the rate-app prompt should be shown now.
 */
package com.welvivex.rateapp.api

interface RateAppCheckUseCase {

    fun needToAskRate(): Boolean
}
