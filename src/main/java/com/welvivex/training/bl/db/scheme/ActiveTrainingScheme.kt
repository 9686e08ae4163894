package com.welvivex.training.bl.db.scheme

/**
 * Equality and hashCode cover every field, so copies differing only in a flag are unequal.
 */
data class ActiveTrainingScheme(

    val workOutDayId: String,
    val title: String,
    val isFitnessTest: Boolean,
    val difficulty: String,
    val startTime: Long?,
    val endTime: Long?,
    val isFinished: Boolean,
    val resultSend: Boolean,
    val exerciseCount: Int,
    val program: String

)
