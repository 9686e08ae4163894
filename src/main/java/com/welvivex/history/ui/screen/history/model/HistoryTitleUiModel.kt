/*
 * Holds a history section title and whether a background is shown.
 */
package com.welvivex.history.ui.screen.history.model

data class HistoryTitleUiModel(
    val title: String,
    val needShowBackground: Boolean,
)
