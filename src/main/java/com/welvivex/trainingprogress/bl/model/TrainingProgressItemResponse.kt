/*
 * Gson model for one program entry in the home and gym lists, with each property bound to its
 * snake_case JSON key by @SerializedName. TrainingProgressMapper reads its counts and flags and
 * turns the color text into a color int during mapping.
 */
package com.welvivex.trainingprogress.bl.model

import com.google.gson.annotations.SerializedName

data class TrainingProgressItemResponse(
    @SerializedName("id") val id: String,
    @SerializedName("analytics_name") val analyticsName: String,
    @SerializedName("program_name") val programName: String,
    @SerializedName("description") val description: String,
    @SerializedName("total_trainings") val totalTrainings: Int,
    @SerializedName("completed_trainings") val completedTrainings: Int,
    @SerializedName("is_endless") val isEndless: Boolean,
    @SerializedName("color") val color: String,
    @SerializedName("was_completed") val wasCompleted: Boolean,
    @SerializedName("is_current") val isCurrent: Boolean,
    @SerializedName("is_main_line_program") val isMainLineProgram: Boolean,
)
