/*
 * Holds the display values for one nutrient row: title, value text, progress, and color resource
 * ids.
 */
package com.welvivex.fasting.ui.screen.history.model

data class ProgressNutrientUiModel(
    val title: String,
    val value: String,
    val progress: Int,
    val progressColorRes: Int,
    val valueColorRes: Int
)
