package com.welvivex.excludeexercise.ui.model

/**
 * A group of exercises (a header with its rows) in the exercises tab.
 */
data class ExcludeExerciseGroupUiModel(
    val id: String,
    val group: String,
    val exercises: List<ExcludeExerciseUiModel>
)
