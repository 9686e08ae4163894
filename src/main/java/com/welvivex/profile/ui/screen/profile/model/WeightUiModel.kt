/*
 * Holds weight title, value, delta and unit as strings, plus optional details.
 */
package com.welvivex.profile.ui.screen.profile.model

data class WeightUiModel(
    val title: String,
    val weight: String,
    val delta: String,
    val details: WeightDetailsUiModel?,
    val weightUnitAsString: String
)
