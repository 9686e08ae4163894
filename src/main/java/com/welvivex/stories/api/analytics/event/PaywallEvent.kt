/*
 * Gson payload with a nullable event name, the slide index and a non-null product id, serialized
 * as product_id.
 */
package com.welvivex.stories.api.analytics.event

import com.google.gson.annotations.SerializedName

data class PaywallEvent(
        @SerializedName("name") val analyticsEventName: String?,
        @SerializedName("index") val slidePosition: Int,
        @SerializedName("product_id") val productId: String
)
