package com.welvivex.history.bl.model

import com.google.gson.annotations.SerializedName

private const val KEY_HIGHLIGHTS = "highlights"
private const val KEY_WEEKS = "weeks"
private const val KEY_NEXT = "next"
private const val KEY_HISTORY_IS_EMPTY = "history_is_empty"

/**
 * One page of the training history, newest week first. next holds the query of the following
 * page and is null on the last one.
 */
data class HistoryResponse(
    @SerializedName(KEY_HIGHLIGHTS)
    val highlights: List<HistoryHighlightResponse>,
    @SerializedName(KEY_WEEKS)
    val weeks: List<Week>,
    @SerializedName(KEY_NEXT)
    val next: Map<String, String>?,
    @SerializedName(KEY_HISTORY_IS_EMPTY)
    val historyIsEmpty: Boolean
)
