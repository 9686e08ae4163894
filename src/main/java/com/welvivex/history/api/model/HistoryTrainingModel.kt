/*
 * Describes one completed workout in history; specialTitle and score are nullable, and type takes
 * one of the HistoryTrainingType values.
 */
package com.welvivex.history.api.model

import java.util.Date

data class HistoryTrainingModel(
    val workOutDayId: String,
    val title: String,
    val specialTitle: String?,
    val duration: Long,
    val completedDate: Date,
    val score: Int?,
    val difficulty: String,
    val highlights: List<TrainingHighlightModel>,
    val exerciseCount: Int,
    val type: HistoryTrainingType
)
