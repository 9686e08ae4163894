/*
 * Holds one calendar day; only isSelected is mutable, so the selection can change in place.
 */
package com.welvivex.alternatives.ui.screen.rations.model

import java.util.Date

data class CalendarDayUiModel(
    val date: Date,
    val isCurrentDay: Boolean,
    val dayOfWeek: String,
    val dayOfMonth: String,
    var isSelected: Boolean
)
