/*
 * Immutable holder pairing a text value with an integer level; data-class equality compares both.
 */
package com.welvivex.training.ui.screen.result.model

data class DifficultyUiModel(
    val value: String,
    val level: Int,
)
