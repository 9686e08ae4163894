package com.welvivex.trainingprogress.api.model

/**
 * A program's progress as one line of the plan screen; color is a parsed color int.
 */
data class TrainingProgressLineItem(
    val programName: String,
    val totalTrainings: Int,
    val isEndless: Boolean,
    val completedTrainings: Int,
    val isCurrent: Boolean,
    val color: Int
)
