/*
 * Immutable snapshot of plan data: calendar days, the upcoming training, an optional last training
 * and reminder, and progress line items.
 */
package com.welvivex.plan.api.model

import com.welvivex.history.api.model.DayModel
import com.welvivex.history.api.model.HistoryTrainingModel
import com.welvivex.history.api.model.Reminder
import com.welvivex.trainingprogress.api.model.TrainingProgressLineItem

data class PlanModel(
    val days: List<DayModel>,
    val nextTraining: PlanTrainingModel,
    val lastTraining: HistoryTrainingModel?,
    val reminder: Reminder?,
    val progress: List<TrainingProgressLineItem>
)
