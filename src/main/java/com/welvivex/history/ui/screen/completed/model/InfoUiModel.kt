/*
 * Immutable record of a title and date text, with an emoji that may be null.
 */
package com.welvivex.history.ui.screen.completed.model

data class InfoUiModel(
    val title: String,
    val dateAsString: String,
    val emoji: String?
)
