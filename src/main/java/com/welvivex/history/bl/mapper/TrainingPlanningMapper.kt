/*
 * Converts the planned days from their network form to TrainingPlaningDay, using DayMapper for the
 * states, and maps states back to the network enum.
 */
package com.welvivex.history.bl.mapper

import com.welvivex.history.api.model.StateModel
import com.welvivex.history.api.model.TrainingPlaningDay
import com.welvivex.history.bl.model.DayStateResponse
import com.welvivex.history.bl.model.TrainingPlaningDayNetwork
import javax.inject.Inject

class TrainingPlanningMapper @Inject constructor(
    private val dayMapper: DayMapper
) {

    /**
     * Each call creates new TrainingPlaningDay objects, and day and notify are copied across as
     * they are.
     */
    fun getCalendar(days: List<TrainingPlaningDayNetwork>): List<TrainingPlaningDay> =
        days.map { TrainingPlaningDay(day = it.day, state = dayMapper.getDayState(it.state), notify = it.notify) }

    /**
     * This is the reverse of DayMapper.getDayState, so a state mapped there and back comes out
     * unchanged.
     */
    fun getStateModel(state: StateModel): DayStateResponse = when (state) {
        StateModel.COMPLETED -> DayStateResponse.COMPLETED
        StateModel.NOTHING -> DayStateResponse.NOTHING
        StateModel.PLANNED -> DayStateResponse.PLANNED
        StateModel.MISSED -> DayStateResponse.MISSED
    }
}
