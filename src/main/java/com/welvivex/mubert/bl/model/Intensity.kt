/*
 * Three intensity levels that Gson writes as lowercase strings, so MEDIUM becomes "medium".
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

enum class Intensity {
    @SerializedName("low")
    LOW,
    @SerializedName("medium")
    MEDIUM,
    @SerializedName("high")
    HIGH;
}
