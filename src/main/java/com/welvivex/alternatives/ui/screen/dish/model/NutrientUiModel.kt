/*
 * Pairs a nutrient title with its display value, both held as plain strings.
 */
package com.welvivex.alternatives.ui.screen.dish.model

data class NutrientUiModel(
    val title: String,
    val value: String
)
