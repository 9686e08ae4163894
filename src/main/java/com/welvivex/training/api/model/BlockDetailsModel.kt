package com.welvivex.training.api.model

/**
 * A titled block of a training with its exercises in order.
 */
data class BlockDetailsModel(
    val title: String,
    val details: List<ExerciseDetailsModel>
)
