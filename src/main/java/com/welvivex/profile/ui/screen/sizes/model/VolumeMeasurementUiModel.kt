/*
 * Holds the display data for one volume measurement row, with its value kept as an optional
 * preformatted string.
 */
package com.welvivex.profile.ui.screen.sizes.model

import com.welvivex.profile.api.model.VolumeType

data class VolumeMeasurementUiModel(
    val title: String,
    val unitAsString: String,
    val value: String?,
    val type: VolumeType,
)
