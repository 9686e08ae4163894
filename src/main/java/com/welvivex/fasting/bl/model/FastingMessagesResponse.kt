/*
 * Gson model for one fasting message: minutes, text, emoji and a message type, each read from its
 * JSON key.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

data class FastingMessagesResponse(
    @SerializedName("minutes")
    val minutes: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("emoji")
    val emoji: String,
    @SerializedName("message_type")
    val messageType: FastingMessagesTypeResponse
)
