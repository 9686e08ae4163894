/*
 * Immutable holder of one measurement's title, value and delta, all kept as strings.
 */
package com.welvivex.profile.ui.screen.profile.model

data class MeasurementUiModel(
    val title: String,
    val value: String,
    val delta: String
)
