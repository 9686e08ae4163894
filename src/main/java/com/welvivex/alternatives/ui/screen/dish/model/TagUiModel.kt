/*
 * Wraps a single tag name string for display on the dish screen.
 */
package com.welvivex.alternatives.ui.screen.dish.model

data class TagUiModel(
    val tagName: String
)
