/*
 * Turns planning days into calendar cells and translates states both ways between the history
 * StateModel and the calendar's CalendarPlaningState. Each cell's tap passes its day and the new
 * calendar state to the caller. The caller can then convert that state back with the public
 * overload.
 */
package com.welvivex.trainingplan.ui.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.presentation.calendar.model.CalendarPlaningState
import com.welvivex.base.presentation.calendar.model.CalendarUiModel
import com.welvivex.history.api.model.StateModel
import com.welvivex.history.api.model.TrainingPlaningDay
import javax.inject.Inject

class TrainingPlaningUiMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val calendarUtils: CalendarUtils
) {

    /**
     * The week's days for the calendar; tapping a day hands that day and its new state to
     * [onPlanned].
     */
    fun getCalendar(
        calendar: List<TrainingPlaningDay>,
        onPlanned: (TrainingPlaningDay, CalendarPlaningState) -> Unit
    ): List<CalendarUiModel> = calendar.map { day ->
        CalendarUiModel(
            title = dateFormatUtils.getCalendarWeek(day.day.time),
            currentDay = calendarUtils.isToday(day.day.time),
            state = convertState(day.state),
            onPlanned = { newState -> onPlanned(day, newState) }
        )
    }

    /**
     * Turns a state chosen in the calendar back into StateModel. The when is exhaustive, so a new
     * constant in either enum stops compilation until it is mapped here.
     */
    fun convertState(state: CalendarPlaningState): StateModel = when (state) {
        CalendarPlaningState.COMPLETED -> StateModel.COMPLETED
        CalendarPlaningState.NOTHING -> StateModel.NOTHING
        CalendarPlaningState.PLANNED -> StateModel.PLANNED
        CalendarPlaningState.MISSED -> StateModel.MISSED
    }

    /**
     * Kotlin chooses between the two overloads by argument type. This one maps each stored day's
     * state for its calendar cell.
     */
    private fun convertState(state: StateModel): CalendarPlaningState = when (state) {
        StateModel.COMPLETED -> CalendarPlaningState.COMPLETED
        StateModel.NOTHING -> CalendarPlaningState.NOTHING
        StateModel.PLANNED -> CalendarPlaningState.PLANNED
        StateModel.MISSED -> CalendarPlaningState.MISSED
    }
}
