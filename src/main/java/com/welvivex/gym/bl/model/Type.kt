/*
 * Measurement kinds, each mapped by @SerializedName to the JSON string Gson reads and writes.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

enum class Type {
    @SerializedName("time")
    TIME,

    @SerializedName("repeats")
    REPEATS,

    @SerializedName("repeats_with_weight")
    REPEATS_WITH_WEIGHT
}
