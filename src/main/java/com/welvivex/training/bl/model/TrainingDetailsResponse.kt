package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A home training as its program shows it; duration is in seconds.
 */
data class TrainingDetailsResponse(
        @SerializedName("work_out_day_id") val workOutDayId: String,
        @SerializedName("title") val title: String,
        @SerializedName("duration") val duration: Long,
        @SerializedName("equipment") val equipment: List<String>,
        @SerializedName("excluded_exercises") val excludedExercises: List<String>,
        @SerializedName("groups") val groups: List<String>,
        @SerializedName("blocks") val blocks: List<Block>,
        @SerializedName("program_name") val programName: String,
        @SerializedName("is_gym") val isGym: Boolean,
        @SerializedName("color") val color: String
)
