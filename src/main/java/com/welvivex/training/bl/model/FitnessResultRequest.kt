package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The value the user gave for one fitness test selector.
 */
data class FitnessResultRequest(
        @SerializedName("selector_id") val selectorId: String,
        @SerializedName("exercise_id") val exerciseId: String,
        @SerializedName("value") val value: Int
)
