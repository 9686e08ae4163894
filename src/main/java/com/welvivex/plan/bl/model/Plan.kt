/*
 * Gson-parsed plan response holding the day list, the required next training, an optional passed
 * training and reminder, and the progress line whose items PlanMapper filters to main-line ones.
 */
package com.welvivex.plan.bl.model

import com.google.gson.annotations.SerializedName
import com.welvivex.history.bl.model.DayResponse
import com.welvivex.history.bl.model.HistoryTraining
import com.welvivex.history.bl.model.ReminderResponse

data class Plan(
    @SerializedName("days")
    val days: List<DayResponse>,
    @SerializedName("next_training")
    val nextTraining: PlanTraining,
    @SerializedName("passed_training")
    val historyTraining: HistoryTraining?,
    @SerializedName("reminder")
    val reminder: ReminderResponse?,
    @SerializedName("progress_line")
    val progressLine: PlanTrainingProgressResponse
)
