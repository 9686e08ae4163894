/*
 * Turns the planned-training week into calendar cells and builds the next-training line. Each
 * DayModel becomes one cell, in the same order, titled from its date, marked as today by
 * CalendarUtils, with its state mapped one to one.
 */
package com.welvivex.history.ui.screen.history.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.calendar.model.CalendarPlaningState
import com.welvivex.base.presentation.calendar.model.CalendarUiModel
import com.welvivex.history.api.model.DayModel
import com.welvivex.history.api.model.Reminder
import com.welvivex.history.api.model.StateModel
import com.welvivex.history.ui.R
import javax.inject.Inject

/**
 * The week of planned trainings as calendar days (shown only, not toggled) and the line naming
 * the next planned training.
 */
class CalendarUiMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val calendarUtils: CalendarUtils,
    private val resourceWrapper: ResourceWrapper
) {

    fun getCalendarUiModels(days: List<DayModel>): List<CalendarUiModel> = days.map { day ->
        CalendarUiModel(
            title = dateFormatUtils.getCalendarWeek(day.date.time),
            currentDay = calendarUtils.isToday(day.date.time),
            state = getState(day.state)
        )
    }

    /** Null when no training is planned. */
    fun getNextTraining(reminder: Reminder?): String? =
        reminder?.takeIf { it.state == StateModel.PLANNED }?.let {
            // Only a PLANNED reminder gives a line; a null reminder or any other state returns
            // null.
            resourceWrapper.getString(
                R.string.calendar_next_training,
                dateFormatUtils.getNextTrainingDateTime(it.time.time)
            )
        }

    /**
     * There is no else branch, so adding a StateModel value stops compilation until it is mapped
     * here.
     */
    private fun getState(state: StateModel): CalendarPlaningState = when (state) {
        StateModel.COMPLETED -> CalendarPlaningState.COMPLETED
        StateModel.NOTHING -> CalendarPlaningState.NOTHING
        StateModel.PLANNED -> CalendarPlaningState.PLANNED
        StateModel.MISSED -> CalendarPlaningState.MISSED
    }
}
