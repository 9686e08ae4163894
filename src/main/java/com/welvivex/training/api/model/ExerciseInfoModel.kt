package com.welvivex.training.api.model

/**
 * An exercise as listed in a program.
 */
data class ExerciseInfoModel(
    val exerciseTitle: String,
    val exerciseDescription: String,
    val imageUrl: String
)
