/*
 * Gson maps the JSON strings imperial and metric onto these constants.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

enum class UnitType {
    @SerializedName("imperial")
    IMPERIAL,

    @SerializedName("metric")
    METRIC
}
