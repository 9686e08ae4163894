package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A round of a block; with a cycle its exercises are repeated, and title then names the cycle.
 */
data class Round(
        @SerializedName("title") val title: String?,
        @SerializedName("cycle") val cycle: Cycle?,
        @SerializedName("order") val order: Int,
        @SerializedName("exercises") val exercises: List<Exercise>
)
