/*
 * Analytics payload of a paywall opening: its source and the marathon.
 */
package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

data class PaywallOpenEvent(
    @SerializedName("source")
    val source: String,
    @SerializedName("marathon_name")
    val marathonName: String
)
