package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * The new push setting of a marathon.
 */
data class PushEvent(
    @SerializedName("marathon_title")
    val marathonTitle: String,
    @SerializedName("enable")
    val enable: Boolean
)
