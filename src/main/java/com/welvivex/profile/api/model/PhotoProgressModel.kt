/*
 * One progress entry: weight and three body measurements, each possibly null, with unit, time,
 * gender, state and photos.
 */
package com.welvivex.profile.api.model

data class PhotoProgressModel(
    val id: String,
    val weight: Double?,
    val weightUnit: UnitType,
    val chest: Double?,
    val waist: Double?,
    val thighs: Double?,
    val measurementTime: Long,
    val gender: Gender,
    val state: PreviewState,
    val previews: List<PreviewModel>
)
