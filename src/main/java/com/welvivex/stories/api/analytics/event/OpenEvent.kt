/*
 * Gson payload that holds only a nullable event name under the key name.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class OpenEvent(
        @SerializedName("name") val analyticsEventName: String?
)
