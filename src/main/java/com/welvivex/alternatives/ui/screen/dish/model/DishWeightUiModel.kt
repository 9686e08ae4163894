/*
 * Carries weight display text plus an optional numeric value and its string form.
 */
package com.welvivex.alternatives.ui.screen.dish.model

data class DishWeightUiModel(
    val text: String,
    val value: Double?,
    val valueAsString: String?
)
