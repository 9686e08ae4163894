/*
 * Carries a current value and its maximum, both read from JSON.
 */
package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

data class Cycle(
        @SerializedName("current") val current: Int,
        @SerializedName("max") val max: Int
)
