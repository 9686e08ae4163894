/*
 * Immutable title, value and icon id, plus a divider flag and share flag defaulting false.
 */
package com.welvivex.history.ui.screen.completed.model

data class HighlightUiModel(
    val title: String,
    val value: String,
    val iconId: Int,
    val needDivider: Boolean,
    val isShare: Boolean = false,
)
