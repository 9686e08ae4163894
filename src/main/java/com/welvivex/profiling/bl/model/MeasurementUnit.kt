/*
 * Unit system written in JSON as imperial or metric, keying ChatResponse ranges.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

enum class MeasurementUnit {
    @SerializedName("imperial") IMPERIAL,
    @SerializedName("metric") METRIC
}
