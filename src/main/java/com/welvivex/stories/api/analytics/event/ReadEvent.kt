/*
 * Gson payload that carries just a nullable event name, serialized as name.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class ReadEvent(
        @SerializedName("name") val analyticsEventName: String?,
)
