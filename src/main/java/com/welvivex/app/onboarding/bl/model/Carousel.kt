/*
 * Holds one carousel entry as parsed by Gson; only type is declared non-null, while url, preview
 * and description may be absent.
 */
package com.welvivex.app.onboarding.bl.model

import com.google.gson.annotations.SerializedName

data class Carousel(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("preview")
    val preview: String?,
    @SerializedName("description")
    val description: String?
)
