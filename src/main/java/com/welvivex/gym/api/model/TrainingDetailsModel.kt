/*
 * Data class carrying one workout day's exercises, steps, difficulty, progress flags and optional
 * start and end dates.
 */
package com.welvivex.gym.api.model

import java.util.Date

data class TrainingDetailsModel(
    val workOutDayId: String,
    val difficulty: String,
    val title: String,
    val exercises: List<GymExerciseModel>,
    val steps: List<StepModel>,
    val inProgress: Boolean,
    val isFinished: Boolean,
    val startDate: Date?,
    val endDate: Date?
)
