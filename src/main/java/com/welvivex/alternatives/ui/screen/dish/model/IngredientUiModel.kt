/*
 * Pairs an ingredient title with its display value, both as plain strings.
 */
package com.welvivex.alternatives.ui.screen.dish.model

data class IngredientUiModel(
    val title: String,
    val value: String
)
