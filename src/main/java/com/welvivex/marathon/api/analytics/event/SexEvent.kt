/*
 * Analytics payload for a sex change, serialized by Gson.
 */
package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * Property value is written under the key new_value.
 */
data class SexEvent(
    @SerializedName("marathon_title")
    val marathonTitle: String,
    @SerializedName("new_value")
    val value: String
)
