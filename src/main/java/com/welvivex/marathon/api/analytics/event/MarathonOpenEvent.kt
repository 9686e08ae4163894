package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * Progress values are whole percentages; paywallWeight is null when the marathon shows no weight.
 */
data class MarathonOpenEvent(
    @SerializedName("title")
    val title: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("participant")
    val participant: Int,
    @SerializedName("paywall_weight")
    val paywallWeight: Double?,
    @SerializedName("training_progress")
    val trainingProgress: Int,
    @SerializedName("content_progress")
    val contentProgress: Int,
    @SerializedName("training_type")
    val trainingType: String,
    @SerializedName("pushes_on")
    val pushesOn: Boolean
)
