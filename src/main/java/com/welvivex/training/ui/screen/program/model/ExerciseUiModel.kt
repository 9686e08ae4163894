/*
 * Holds the texts, preview URL and divider and cycle flags of one exercise.
 */
package com.welvivex.training.ui.screen.program.model

data class ExerciseUiModel(
    val title: String,
    val description: String,
    val previewUrl: String,
    val needDivider: Boolean,
    val inCycle: Boolean,
)
