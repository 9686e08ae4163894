/*
 * Groups VolumeModel measurements with an optional result, an optional length unit and the gender.
 */
package com.welvivex.profile.api.model

data class VolumeProgressModel(
    val measurements: List<VolumeModel>,
    val result: Double?,
    val lengthUnit: UnitType?,
    val gender: Gender
)
