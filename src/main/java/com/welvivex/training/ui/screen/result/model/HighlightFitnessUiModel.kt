/*
 * Immutable holder of a title, an integer value and a divider flag.
 */
package com.welvivex.training.ui.screen.result.model

data class HighlightFitnessUiModel(
    val title: String,
    val value: Int,
    val needDivider: Boolean
)
