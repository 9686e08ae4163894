/*
 * Analytics names for a chat scenario, mapped from snake_case JSON keys; the user and event
 * property names may be null.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

data class ChatAnalyticsModel(
    @SerializedName("scenario_name")
    val scenarioName: String,
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("user_property_name")
    val userPropertyName: String?,
    @SerializedName("event_property_name")
    val eventPropertyName: String?
)
