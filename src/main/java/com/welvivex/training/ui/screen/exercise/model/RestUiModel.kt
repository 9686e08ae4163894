/*
 * Holds one rest step as an immutable StepUiModel value.
 */
package com.welvivex.training.ui.screen.exercise.model

/**
 * When omitted, startTimestamp defaults to 0L and inProgress to false.
 */
data class RestUiModel(
    override val uniqueId: String,
    val id: String,
    val title: String,
    val previewUrl: String,
    val duration: Long,
    val isDone: Boolean,
    val startTimestamp: Long = 0L,
    val inProgress: Boolean = false
) : StepUiModel
