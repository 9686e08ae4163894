/*
 * Summarizes one history entry; rate is optional and the background flag defaults to false.
 */
package com.welvivex.history.ui.screen.history.model

data class HistoryUiModel(
    val title: String,
    val completeDateAsString: String,
    val rate: String?,
    val highlights: List<TrainingHighlight>,
    val needShowBackground: Boolean = false,
)
