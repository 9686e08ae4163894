package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * A marathon article marked complete or not complete; the same keys as ArticleOpenEvent.
 */
data class ArticleEvent(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("marathon_title")
    val marathonTitle: String
)
