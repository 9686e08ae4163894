/*
 * Maps each VolumeType to a value, so it holds at most three entries, plus the measurement time
 * and whether it changed.
 */
package com.welvivex.profile.api.model

data class VolumeMeasurementsModel(
    val measurements: Map<VolumeType, Double>,
    val measurementTime: Long,
    val measurementTimeChanged: Boolean
)
