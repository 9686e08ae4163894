/*
 * Bundles a ration screen's title, calendar days, a position and three separate adapter item
 * lists.
 */
package com.welvivex.alternatives.ui.screen.rations.model

import com.welvivex.base.presentation.base.AdapterItemModel

data class RationUiModel(
    val title: String,
    val calendar: List<CalendarDayUiModel>,
    val position: Int,
    val meals: List<AdapterItemModel>,
    val items: List<AdapterItemModel>,
    val header: List<AdapterItemModel>
)
