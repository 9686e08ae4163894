/*
 * Reports unsaved-change state through a listener and a callback. It validates entries and names
 * the failing VolumeType on error.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.VolumeType

interface VolumeMeasurementsGetUseCase {
    fun setHasChangesListener(listener: (Boolean) -> Unit)
    fun validateMeasurements(
        success: () -> Unit,
        error: (VolumeType) -> Unit
    )

    fun hasNotSavedMeasurements(callback: (Boolean) -> Unit)
}
