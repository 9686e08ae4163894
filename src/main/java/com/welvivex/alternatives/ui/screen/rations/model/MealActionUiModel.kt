/*
 * Holds the meal title and its preformatted "eaten / total" calorie text from MealUiMapper.
 */
package com.welvivex.alternatives.ui.screen.rations.model

data class MealActionUiModel(
    val title: String,
    val value: String
)
