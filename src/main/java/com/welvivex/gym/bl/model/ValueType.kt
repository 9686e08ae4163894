/*
 * Value kinds Gson maps from JSON strings. WEIGHT stands alone here, unlike Type's combined
 * repeats_with_weight.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

enum class ValueType {
    @SerializedName("time")
    TIME,

    @SerializedName("repeats")
    REPEATS,

    @SerializedName("weight")
    WEIGHT
}
