package com.welvivex.training.api.model

/**
 * One round of a block; a cycle repeats its exercises and may carry a title.
 */
data class RoundModel(
    val cycleTitle: String?,
    val isCycle: Boolean,
    val exerciseInfo: List<ExerciseInfoModel>
)
