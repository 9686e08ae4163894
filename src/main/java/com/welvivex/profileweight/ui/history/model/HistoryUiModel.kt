/*
 * Holds one history row's display text and whether a divider follows.
 */
package com.welvivex.profileweight.ui.history.model

data class HistoryUiModel(val title: String, val value: String, val needDivider: Boolean)
