/*
 * Describes a week range with its title, a current-week flag and its calendar dates.
 */
package com.welvivex.history.ui.screen.history.model

import com.welvivex.base.presentation.calendar.model.CalendarUiModel

/**
 * As a plain class, instances compare by identity.
 */
class WeekRangeUiModel(
    val datesTitle: String,
    val isCurrentWeek: Boolean,
    val calendarDates: List<CalendarUiModel>,
    val needShowBackground: Boolean = false,
)
