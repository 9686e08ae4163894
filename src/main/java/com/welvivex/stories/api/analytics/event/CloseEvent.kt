/*
 * Gson payload with a nullable event name, the slide index and the total slide count, serialized
 * under the keys name, index and index_max.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class CloseEvent(
        @SerializedName("name") val analyticsEventName: String?,
        @SerializedName("index") val slidePosition: Int,
        @SerializedName("index_max") val totalSlidesCount: Int,
)
