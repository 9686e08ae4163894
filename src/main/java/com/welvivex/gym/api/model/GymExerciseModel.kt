/*
 * Holds one gym exercise with its steps, media and its round and superset placement; isDone
 * fulfils ExerciseModel.
 */
package com.welvivex.gym.api.model

data class GymExerciseModel(
    override val isDone: Boolean,
    val uniqueId: String,
    val steps: List<ExerciseStepModel>,
    val exerciseId: String,
    val position: Int,
    val title: String,
    val imageUrl: String,
    val type: TypeModel,
    val tutorial: TutorialModel,
    val gym: GymModel?,
    val roundOrder: Int,
    val superSetId: String?
) : ExerciseModel
