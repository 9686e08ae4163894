package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent when a weight entry is saved, like VolumesAddEvent for body measurements.
 */
data class WeightAddEvent(
    @SerializedName("weight") val weight: Double?,
    @SerializedName("date") val date: Date,
    @SerializedName("date_changed") val dateChanged: Boolean,
)
