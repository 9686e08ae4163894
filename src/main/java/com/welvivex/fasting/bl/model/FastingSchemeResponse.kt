/*
 * Gson model for a fasting scheme with its id, timed messages and pushes, two integer durations
 * and a description.
 */
package com.welvivex.fasting.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Property articleId is read from the JSON key "blog_id", not from a key of the same name.
 */
data class FastingSchemeResponse(
    @SerializedName("fasting_id")
    val fastingId: String,
    @SerializedName("messages")
    val messages: List<Message>,
    @SerializedName("pushes")
    val pushes: List<Push>,
    @SerializedName("interval")
    val interval: Int,
    @SerializedName("starvation")
    val starvation: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("blog_id")
    val articleId: String
)
