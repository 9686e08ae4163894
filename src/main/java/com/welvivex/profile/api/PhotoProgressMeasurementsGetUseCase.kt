/*
 * Reports through a callback whether photo progress has unsaved measurements.
 */
package com.welvivex.profile.api

interface PhotoProgressMeasurementsGetUseCase {
    fun hasNotSavedMeasurements(callback: (Boolean) -> Unit)
}
