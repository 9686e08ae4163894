/*
 * Summary holding the total and eaten texts, overall progress and a list of nutrient rows.
 */
package com.welvivex.fasting.ui.screen.history.model

import com.welvivex.base.presentation.base.AdapterItemModel

data class ProgressUiModel(
    val totalText: String,
    val eatenText: String,
    val progress: Float,
    val nutrients: List<AdapterItemModel>
)
