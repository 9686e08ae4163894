/*
 * Gson model of one medical indication in which group is read from the JSON "title" key and
 * selected from is_active, with every field read-only.
 */
package com.welvivex.excludeexercise.bl.model

import com.google.gson.annotations.SerializedName

data class ExcludeMedicalIndicationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val group: String,
    @SerializedName("is_active") val selected: Boolean,
    @SerializedName("exercises") val exercises: List<ExcludeMedicalIndicationExerciseResponse>,
)
