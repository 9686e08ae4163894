/*
 * Holds one repetition-based exercise step for display: its position, repeat count, optional hint,
 * placeholder, and done and running flags.
 */
package com.welvivex.gym.ui.screen.exercise.model

import com.welvivex.gym.api.model.PlaceholderModel

data class RepeatsUiModel(
    override val uniqueId: String,
    val id: String,
    val position: Int,
    val repeats: Int,
    val hint: String?,
    val placeholder: PlaceholderModel,
    val isDone: Boolean,
    override val inProgress: Boolean,
) : StepUiModel
