/*
 * Holds one recipe step: its order label as a string and its text.
 */
package com.welvivex.alternatives.ui.screen.dish.model

data class RecipeUiModel(
    val order: String,
    val text: String
)
