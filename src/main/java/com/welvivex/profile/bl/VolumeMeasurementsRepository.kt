package com.welvivex.profile.bl

import com.welvivex.profile.api.model.VolumeMeasurementsModel
import com.welvivex.profile.api.model.VolumeType

/**
 * In-memory draft of the body measurements being entered, not yet sent to the server.
 */
interface VolumeMeasurementsRepository {

    fun getMeasurements(): VolumeMeasurementsModel

    /**
     * A null volume removes that type from the draft.
     */
    fun addMeasurement(type: VolumeType, volume: Double?)

    fun editMeasurementTime(timestamp: Long)

    /**
     * The listener hears whether the draft holds any measurement, after each edit and clear.
     */
    fun setHasChangesListener(listener: (Boolean) -> Unit)

    fun validateMeasurements(success: () -> Unit, error: (VolumeType) -> Unit)

    fun hasNotSavedMeasurements(callback: (Boolean) -> Unit)

    fun clearMeasurements()
}
