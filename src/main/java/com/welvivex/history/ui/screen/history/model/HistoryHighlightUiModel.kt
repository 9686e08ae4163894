/*
 * Pairs a highlight's title and value with an optional image URL.
 */
package com.welvivex.history.ui.screen.history.model

class HistoryHighlightUiModel(
    val imageUrl: String?,
    val title: String,
    val value: String,
)
