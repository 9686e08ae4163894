/*
 * Immutable value pairing an integer level with text; share flag defaults false.
 */
package com.welvivex.history.ui.screen.completed.model

data class DifficultyUiModel(
    val level: Int,
    val value: String,
    val isShare: Boolean = false,
)
