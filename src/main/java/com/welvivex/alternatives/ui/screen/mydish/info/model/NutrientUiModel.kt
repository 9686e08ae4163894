package com.welvivex.alternatives.ui.screen.mydish.info.model

/**
 * One nutrient row of an own dish: its name and its formatted amount for the chosen portion.
 */
data class NutrientUiModel(
    val title: String,
    val value: String
)
