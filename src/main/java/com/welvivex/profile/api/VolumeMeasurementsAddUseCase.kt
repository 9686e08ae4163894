/*
 * Records one nullable volume value for each VolumeType passed in.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.VolumeType

interface VolumeMeasurementsAddUseCase {
    fun addMeasurement(volumesType: VolumeType, volume: Double?)
}
