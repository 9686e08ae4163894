package com.welvivex.trainingprogress.api.model

/**
 * One training program with the user's progress in it. completedTrainings counts the current pass
 * only, and color is a parsed color int.
 */
data class TrainingProgressItem(
    val id: String,
    val programName: String,
    val description: String,
    val totalTrainings: Int,
    val isEndless: Boolean,
    val completedTrainings: Int,
    val isCurrent: Boolean,
    val wasCompleted: Boolean,
    val color: Int
)
