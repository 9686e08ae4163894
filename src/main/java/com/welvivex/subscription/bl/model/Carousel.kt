/*
 * Gson model for one carousel item: its type, its URL and an optional preview, read from the
 * matching JSON keys.
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

data class Carousel(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("preview")
    val preview: String?
)
