package com.welvivex.training.api.model

/**
 * Asks the user for a fitness test result between min and max; value starts as the chosen one, and
 * isDuration tells seconds from repeats.
 */
data class SelectorModel(
    val id: String,
    val exerciseId: String,
    val originalExerciseId: String,
    val isDone: Boolean,
    val title: String,
    val video: DataModel,
    val min: Int,
    val max: Int,
    val value: Int,
    val isDuration: Boolean,
    val inProgress: Boolean = false,
    val startTimestamp: Long = 0L
)
