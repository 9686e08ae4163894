/*
 * Holds one weighted exercise step for display, with the weight kept both as a Double and as text,
 * plus repeats, optional unit and hint, and its ExerciseStepModel.
 */
package com.welvivex.gym.ui.screen.exercise.model

import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.PlaceholderModel

data class WeightUiModel(
    override val uniqueId: String,
    val id: String,
    val position: Int,
    val weight: Double,
    val tempWeight: String,
    val repeats: Int,
    val hint: String?,
    val placeholder: PlaceholderModel,
    val isDone: Boolean,
    val stepModel: ExerciseStepModel,
    val measurementUnit: String?,
    override val inProgress: Boolean,
) : StepUiModel
