/*
 * Holds one progress snapshot: a start date, optional weight and body measurements, photo strings,
 * and the unit for weight.
 */
package com.welvivex.profile.api.model

import java.util.Date

data class ProgressModel(
    val initialDate: Date,
    val weight: Double?,
    val chest: Double?,
    val waist: Double?,
    val thighs: Double?,
    val photos: List<String>,
    val weightUnit: UnitType
)
