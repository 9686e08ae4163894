/*
 * Holds one timed exercise step for display: its position, duration, optional hint, placeholder,
 * and whether it is done or running.
 */
package com.welvivex.gym.ui.screen.exercise.model

import com.welvivex.gym.api.model.PlaceholderModel

data class DurationUiModel(
    override val uniqueId: String,
    val id: String,
    val position: Int,
    val duration: Long,
    val hint: String?,
    val placeholder: PlaceholderModel,
    val isDone: Boolean,
    override val inProgress: Boolean,
) : StepUiModel
