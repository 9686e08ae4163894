package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent when a progress photo set is made the "before" set, with the date it was taken.
 */
data class ProgressMakeBeforeEvent(
    @SerializedName("date") val date: Date,
)
