package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent when body measurements are saved; a measurement not entered goes out as null.
 */
data class VolumesAddEvent(
    @SerializedName("chest") val chest: Double?,
    @SerializedName("waist") val waist: Double?,
    @SerializedName("thighs") val thighs: Double?,
    @SerializedName("date") val date: Date,
    @SerializedName("date_changed") val dateChanged: Boolean,
)
