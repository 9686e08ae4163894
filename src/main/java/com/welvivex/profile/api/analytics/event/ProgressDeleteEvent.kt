package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent when a progress photo set is deleted; source is one of the PROGRESS_DELETE_SOURCE_* values.
 */
data class ProgressDeleteEvent(
    @SerializedName("front_photo") val frontPhoto: Boolean,
    @SerializedName("side_photo") val sidePhoto: Boolean,
    @SerializedName("back_photo") val backPhoto: Boolean,
    @SerializedName("date") val date: Date,
    @SerializedName("source") val source: String,
)
