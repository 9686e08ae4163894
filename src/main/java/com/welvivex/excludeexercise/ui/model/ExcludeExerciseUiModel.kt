package com.welvivex.excludeexercise.ui.model

/**
 * An exercise of the exercises tab; selected means the user excludes it.
 */
data class ExcludeExerciseUiModel(
    val id: String,
    val title: String,
    val selected: Boolean
)
