/*
 * One measurement of a single VolumeType; value and delta may be null, and lengthUnit gives their
 * unit.
 */
package com.welvivex.profile.api.model

data class VolumeModel(val type: VolumeType, val value: Double?, val delta: Double?, val lengthUnit: UnitType)
