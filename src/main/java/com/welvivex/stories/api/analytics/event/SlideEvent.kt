/*
 * Gson payload with a nullable event name; the slide position is serialized as new_index, not
 * index.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class SlideEvent(
        @SerializedName("name") val analyticsEventName: String?,
        @SerializedName("new_index") val slidePosition: Int
)
