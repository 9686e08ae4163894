/*
 * Display row for one step entry, holding preformatted strings and a divider flag.
 */
package com.welvivex.fit.ui.model

data class StepUiModel(
    val title: String,
    val value: String,
    val distance: String,
    val isDividerShow: Boolean
)
