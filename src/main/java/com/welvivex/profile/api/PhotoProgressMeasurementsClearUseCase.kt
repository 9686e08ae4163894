/*
 * Discards photo progress measurements; the call returns nothing and reports no result.
 */
package com.welvivex.profile.api

interface PhotoProgressMeasurementsClearUseCase {
    fun clearMeasurements()
}
