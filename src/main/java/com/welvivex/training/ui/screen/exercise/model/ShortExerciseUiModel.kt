/*
 * Describes a compact exercise entry that implements ShortStep rather than StepUiModel, so it has
 * no uniqueId.
 */
package com.welvivex.training.ui.screen.exercise.model

/**
 * duration and startTime are nullable, and no field has a default.
 */
data class ShortExerciseUiModel(
    val id: String,
    val title: String,
    val duration: Long?,
    val type: String,
    val description: String,
    val startTime: Long?,
    val inProgress: Boolean,
    val isDone: Boolean,
    val needDivider: Boolean,
    val forceSelected: Boolean
) : ShortStep
