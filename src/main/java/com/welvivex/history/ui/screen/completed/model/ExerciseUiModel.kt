/*
 * Immutable record of image URL, title, description, and divider and cycle flags.
 */
package com.welvivex.history.ui.screen.completed.model

data class ExerciseUiModel(
    val imageUrl: String,
    val title: String,
    val description: String,
    val needDivider: Boolean,
    val inCycle: Boolean
)
