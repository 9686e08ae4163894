/*
 * Gson-parsed training entry in a plan. Its id comes from work_out_day_id, and PlanMapper turns
 * the raw state string into a PlanStateModel.
 */
package com.welvivex.plan.bl.model

import com.google.gson.annotations.SerializedName

data class PlanTraining(
    @SerializedName("work_out_day_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("image_url")
    val imageURL: String,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("state")
    val state: String,
    @SerializedName("difficulty")
    val difficulty: String,
    @SerializedName("program")
    val program: TrainingProgramResponse
)
