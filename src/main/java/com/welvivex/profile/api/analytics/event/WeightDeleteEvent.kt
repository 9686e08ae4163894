package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent when a weight entry is deleted, with the weight it held.
 */
data class WeightDeleteEvent(
    @SerializedName("weight") val weight: Double?,
    @SerializedName("date") val date: Date,
)
