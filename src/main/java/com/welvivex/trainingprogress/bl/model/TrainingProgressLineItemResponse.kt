/*
 * Gson model for a single program line: an item response without id, analytics name or
 * description. isMainLineProgram is declared nullable here, unlike in the item model.
 */
package com.welvivex.trainingprogress.bl.model

import com.google.gson.annotations.SerializedName

data class TrainingProgressLineItemResponse(
    @SerializedName("program_name") val programName: String,
    @SerializedName("total_trainings") val totalTrainings: Int,
    @SerializedName("completed_trainings") val completedTrainings: Int,
    @SerializedName("is_endless") val isEndless: Boolean,
    @SerializedName("color") val color: String,
    @SerializedName("was_completed") val wasCompleted: Boolean,
    @SerializedName("is_current") val isCurrent: Boolean,
    @SerializedName("is_main_line_program") val isMainLineProgram: Boolean?,
)
