/*
 * Groups one workout day's exercises and steps with its progress flags and dates; startDate and
 * endDate may be null.
 */
package com.welvivex.gym.api.model

import java.util.Date

data class GymTrainingDetailsModel(
    val workOutDayId: String,
    val difficulty: String,
    val title: String,
    val exercises: List<GymExerciseModel>,
    val steps: List<StepModel>,
    val inProgress: Boolean,
    val isFinished: Boolean,
    val startDate: Date?,
    val endDate: Date?,
    val program: String
)
