/*
 * Holds a score's number, emoji and title string resource for display.
 */
package com.welvivex.base.presentation.score

import androidx.annotation.StringRes

data class ScoreUiModel(
    val value: Int,
    val emoji: String,
    @StringRes val title: Int
)
