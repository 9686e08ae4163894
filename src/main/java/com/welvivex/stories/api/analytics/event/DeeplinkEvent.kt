/*
 * Gson payload with the event name, slide index, deeplink and button title; only the name may be
 * null, and the JSON keys differ from the Kotlin property names.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class DeeplinkEvent(
        @SerializedName("name") val analyticsEventName: String?,
        @SerializedName("index") val slidePosition: Int,
        @SerializedName("deeplink") val deeplink: String,
        @SerializedName("button_title") val deeplinkText: String
)
