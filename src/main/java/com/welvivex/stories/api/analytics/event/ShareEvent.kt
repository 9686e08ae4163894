/*
 * Gson payload with a nullable event name and the slide position, serialized under index.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class ShareEvent(
        @SerializedName("name") val analyticsEventName: String?,
        @SerializedName("index") val slidePosition: Int
)
