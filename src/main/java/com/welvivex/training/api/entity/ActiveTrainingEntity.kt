/*
 * Immutable record of a training session: nullable start and end times, pause duration, finished
 * and result-sent flags, plus its blocks, highlights and fitness results.
 */
package com.welvivex.training.api.entity

data class ActiveTrainingEntity (
    val workOutDayId: String,
    val title: String,
    val isFitnessTest: Boolean,
    val difficulty: String,
    val startTime: Long?,
    val endTime: Long?,
    val pauseDuration: Long,
    val isFinished: Boolean,
    val resultSend: Boolean,
    val exerciseCount: Int,
    val blocks: List<BlockEntity>,
    val highlights: List<HighlightEntity>,
    val fitnessResults: List<FitnessResultEntity>,
    val program: String,
)
