/*
 * Maps JSON content_type strings to constants, with "text" read as STRING and "link" as URL.
 */
package com.welvivex.profiling.bl.model

import com.google.gson.annotations.SerializedName

enum class ContentType {
    @SerializedName("text") STRING,
    @SerializedName("image") IMAGE,
    @SerializedName("video") VIDEO,
    @SerializedName("link") URL
}
