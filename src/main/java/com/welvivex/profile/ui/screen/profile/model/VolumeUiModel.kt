/*
 * Groups measurement rows with an integer placeholder and an optional total title and value.
 */
package com.welvivex.profile.ui.screen.profile.model

data class VolumeUiModel(
    val placeHolder: Int,
    val totalTitle: String?,
    val totalValue: String?,
    val measurements: List<MeasurementUiModel>
)
