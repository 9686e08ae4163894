/*
 * A title and value for one history highlight, with an optional background URL.
 */
package com.welvivex.history.api.model

data class HistoryHighlightModel(
    val title: String,
    val value: String,
    val backgroundUrl: String?
)
