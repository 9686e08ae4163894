/*
 * Analytics payload naming the marathon, serialized under marathon_title.
 */
package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

data class MeasurementEvent(
    @SerializedName("marathon_title")
    val marathonTitle: String
)
