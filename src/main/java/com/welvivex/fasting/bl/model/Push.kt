/*
 * Gson model for a push notification with a title, text and fractional offset.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

data class Push(
    @SerializedName("offset")
    val offset: Double,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
)
