/*
 * Pairs the current volumes with their history list, plus a Long measurement time, the length unit
 * and gender.
 */
package com.welvivex.profile.api.model

data class VolumeDetailsModel(
    val currentVolumes: ActualVolumeModel,
    val volumes: List<HistoryVolumeModel>,
    val measurementTime: Long,
    val lengthUnit: UnitType,
    val gender: Gender
)
