package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * isDynamic marks articles that can be completed.
 */
data class ArticleOpenEvent(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("marathon_title")
    val marathonTitle: String,
    @SerializedName("is_dynamic")
    val isDynamic: Boolean,
    @SerializedName("source")
    val source: String
)
