/*
 * Holds one marathon article as decoded by Gson, with each field bound to its snake_case JSON key.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The four Boolean flags are independent values, and nothing here ties done to read or disabled to
 * completable.
 */
data class MarathonArticleResponse(
    @SerializedName("content_id")
    val contentId: String,

    @SerializedName("content_url")
    val contentUrl: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("is_read")
    val isRead: Boolean,

    @SerializedName("is_done")
    val isDone: Boolean,

    @SerializedName("is_disabled")
    val isDisabled: Boolean,

    @SerializedName("is_completable")
    val isCompletable: Boolean
)
