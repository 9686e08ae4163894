/*
 * Groups the completed workouts of one week, bounded by a start date and an end date, as read from
 * JSON. The list sits under the key "trainings".
 */
package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

private const val KEY_START_DATE = "start_date"
private const val KEY_END_DATE = "end_date"
private const val KEY_TRAINING = "trainings"

data class Week(
    @SerializedName(KEY_START_DATE)
    val startDate: Date,
    @SerializedName(KEY_END_DATE)
    val endDate: Date,
    @SerializedName(KEY_TRAINING)
    val trainings: List<HistoryTraining>
)
