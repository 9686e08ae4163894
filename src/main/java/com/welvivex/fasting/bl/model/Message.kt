/*
 * Gson model for a message placed at a fractional offset, where the emoji may be null.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("offset")
    val offset: Double,
    @SerializedName("text")
    val text: String,
    @SerializedName("emoji")
    val emoji: String?
)
