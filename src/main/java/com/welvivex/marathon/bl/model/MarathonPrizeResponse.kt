/*
 * Holds one prize entry from the paywall details prizes list, with the JSON key full_width mapped
 * to isFullWidth.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class MarathonPrizeResponse(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("full_width") val isFullWidth: Boolean
)
