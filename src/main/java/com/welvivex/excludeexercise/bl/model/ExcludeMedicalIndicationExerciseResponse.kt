package com.welvivex.excludeexercise.bl.model

import com.google.gson.annotations.SerializedName

/**
 * An exercise a medical constraint excludes; only its title is shown.
 */
data class ExcludeMedicalIndicationExerciseResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
)
