/*
 * Converts calendar days from the server's DayStateResponse to StateModel one to one, keeping each
 * date.
 */
package com.welvivex.history.bl.mapper

import com.welvivex.history.api.model.DayModel
import com.welvivex.history.api.model.StateModel
import com.welvivex.history.bl.model.DayResponse
import com.welvivex.history.bl.model.DayStateResponse
import javax.inject.Inject

class DayMapper @Inject constructor() {

    fun getDayModels(days: List<DayResponse>): List<DayModel> =
        days.map { DayModel(state = getDayState(it.state), date = it.date) }

    /**
     * The when has no else branch, so a new DayStateResponse value stops compilation until it is
     * mapped here. TrainingPlanningMapper reuses this function.
     */
    fun getDayState(state: DayStateResponse): StateModel = when (state) {
        DayStateResponse.COMPLETED -> StateModel.COMPLETED
        DayStateResponse.NOTHING -> StateModel.NOTHING
        DayStateResponse.PLANNED -> StateModel.PLANNED
        DayStateResponse.MISSED -> StateModel.MISSED
    }
}
