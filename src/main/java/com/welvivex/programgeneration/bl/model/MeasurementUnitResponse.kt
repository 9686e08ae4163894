package com.welvivex.programgeneration.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON strings "imperial" and "metric" to these constants. Parcels carry the
 * constant names instead.
 */
enum class MeasurementUnitResponse {
    @SerializedName("imperial") IMPERIAL,
    @SerializedName("metric") METRIC
}
