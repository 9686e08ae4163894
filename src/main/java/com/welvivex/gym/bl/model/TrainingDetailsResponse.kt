/*
 * Gson model of one workout day, holding its descriptive lists, exercises, gym flag, progress and
 * finish state, dates and enclosing program.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TrainingDetailsResponse(
    @SerializedName("work_out_day_id") val workOutDayId: String,
    @SerializedName("title") val title: String,
    @SerializedName("difficulty") val difficulty: String,
    @SerializedName("groups") val groups: List<String>,
    @SerializedName("equipment") val equipment: List<String>,
    @SerializedName("exercises") val exercises: List<Exercise>,
    @SerializedName("is_gym") val isGym: Boolean,
    @SerializedName("in_local_progress") val inProgress: Boolean?,
    @SerializedName("start_date") val startDate: Date?,
    @SerializedName("end_date") val endDate: Date?,
    @SerializedName("is_finished") val isFinished: Boolean = false,
    @SerializedName("program") val program: TrainingProgramResponse
)
