package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent when a body measurement entry is deleted, with the values it held.
 */
data class VolumesDeleteEvent(
    @SerializedName("chest") val chest: Double?,
    @SerializedName("waist") val waist: Double?,
    @SerializedName("thighs") val thighs: Double?,
    @SerializedName("date") val date: Date,
)
