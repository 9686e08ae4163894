/*
 * Gson model for one recommendation entry, made of text plus an emoji.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

data class SchemeRecommendation(
    @SerializedName("text")
    val text: String,
    @SerializedName("emoji")
    val emoji: String
)
