package com.welvivex.trainingprogress.api.model

/**
 * The programs a user can follow, at home and in the gym, in server order.
 */
data class TrainingProgress(
    val home: List<TrainingProgressItem>,
    val gym: List<TrainingProgressItem>
)
