/*
 * Program details of a training. type is nullable, and PlanMapper checks it only against GYM.
 */
package com.welvivex.plan.bl.model

import com.google.gson.annotations.SerializedName

data class TrainingProgramResponse(
    @SerializedName("type")
    val type: TrainingTypeResponse?,
    @SerializedName("color")
    val color: String,
    @SerializedName("program_name")
    val programName: String
)
