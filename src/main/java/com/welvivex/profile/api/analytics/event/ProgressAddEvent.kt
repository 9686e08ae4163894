package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent when a progress photo set is saved; each photo flag tells whether that side was taken.
 */
data class ProgressAddEvent(
    @SerializedName("front_photo") val frontPhoto: Boolean,
    @SerializedName("side_photo") val sidePhoto: Boolean,
    @SerializedName("back_photo") val backPhoto: Boolean,
    @SerializedName("date") val date: Date,
    @SerializedName("date_changed") val dateChanged: Boolean,
)
