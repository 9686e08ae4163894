/*
 * Gson maps the JSON strings "imperial" and "metric" to these constants.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

enum class UnitType {
    @SerializedName("imperial")
    IMPERIAL,
    @SerializedName("metric")
    METRIC,
}
