package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName

private const val KEY_TITLE = "title"
private const val KEY_VALUE = "value"
private const val KEY_BACKGROUND_URL = "background_url"

/**
 * A summary figure shown above the history, such as the number of trainings done.
 */
data class HistoryHighlightResponse(
    @SerializedName(KEY_TITLE)
    val title: String,
    @SerializedName(KEY_VALUE)
    val value: String,
    @SerializedName(KEY_BACKGROUND_URL)
    val backgroundUrl: String?
)
