/*
 * Immutable holder pairing a text value with an integer image reference.
 */
package com.welvivex.training.ui.screen.result.model

data class HighlightUiModel(
    val value: String,
    val imageRes: Int,
)
