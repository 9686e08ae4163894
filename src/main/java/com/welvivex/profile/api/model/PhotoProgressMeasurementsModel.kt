/*
 * Holds a measurement time, a flag marking it changed, and its previews.
 */
package com.welvivex.profile.api.model

data class PhotoProgressMeasurementsModel(
    val measurementTime: Long,
    val measurementTimeChanged: Boolean,
    val previews: List<PreviewModel>
)
