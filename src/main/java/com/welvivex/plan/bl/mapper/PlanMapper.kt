/*
 * Turns the Gson-parsed plan response into the model types used elsewhere, and hands days,
 * history, reminder state and progress items to the injected mappers. getPlanModel(Plan) is the
 * entry point. It calls the PlanTraining overload for the next training and uses the private
 * helpers for raw state strings and the reminder.
 */
package com.welvivex.plan.bl.mapper

import com.welvivex.history.api.model.Reminder
import com.welvivex.history.bl.mapper.DayMapper
import com.welvivex.history.bl.mapper.HistoryMapper
import com.welvivex.history.bl.model.ReminderResponse
import com.welvivex.plan.api.model.PlanModel
import com.welvivex.plan.api.model.PlanTrainingModel
import com.welvivex.plan.bl.model.Plan
import com.welvivex.plan.bl.model.PlanTraining
import com.welvivex.plan.bl.model.TrainingTypeResponse
import com.welvivex.training.api.model.PlanStateModel
import com.welvivex.trainingprogress.bl.mapper.TrainingProgressMapper
import javax.inject.Inject

class PlanMapper @Inject constructor(
    private val dayMapper: DayMapper,
    private val historyMapper: HistoryMapper,
    private val trainingProgressMapper: TrainingProgressMapper
) {

    fun getPlanModel(plan: Plan): PlanModel {
        // nextTraining is always mapped, while lastTraining and reminder become null when the
        // response has none.
        return PlanModel(
            days = dayMapper.getDayModels(plan.days),
            nextTraining = getPlanModel(plan.nextTraining),
            lastTraining = plan.historyTraining?.let { historyMapper.getHistoryTrainingModel(it) },
            reminder = plan.reminder?.let { getReminder(it) },
            // Items without the main line flag are treated as main line items
            progress = plan.progressLine.progress.filter {
                // Items flagged false are dropped, so the result can be shorter than the response
                // list, with order kept.
                it.isMainLineProgram == true || it.isMainLineProgram == null
            }.map {
                trainingProgressMapper.getTrainingProgressLineItem(it)
            }
        )
    }

    /**
     * Maps each training in order, and an empty list gives an empty list.
     */
    fun getPlanModels(planTrainings: List<PlanTraining>): List<PlanTrainingModel> {
        return planTrainings.map {
            getPlanModel(it)
        }
    }

    /**
     * A missing or unrecognised program type gives isGym false; score is always null here.
     */
    fun getPlanModel(planTraining: PlanTraining): PlanTrainingModel {
        return PlanTrainingModel(
            id = planTraining.id,
            title = planTraining.title,
            duration = planTraining.duration,
            difficulty = planTraining.difficulty,
            state = getPlanStateModel(planTraining.state),
            image = planTraining.imageURL,
            score = null,
            isGym = planTraining.program.type == TrainingTypeResponse.GYM,
            programName = planTraining.program.programName,
            color = planTraining.program.color
        )
    }

    private fun getPlanStateModel(state: String): PlanStateModel {
        // Matching is exact and case-sensitive, so any other string, such as "Active", maps to
        // UNAVAILABLE.
        return when (state) {
            ACTIVE -> PlanStateModel.AVAILABLE
            COMPLETED -> PlanStateModel.COMPLETED
            REST -> PlanStateModel.REST
            else -> PlanStateModel.UNAVAILABLE
        }
    }

    /**
     * The reminder's state string goes through dayMapper.getDayState, while time and notify pass
     * through unchanged.
     */
    private fun getReminder(reminder: ReminderResponse): Reminder {
        return Reminder(
            state = dayMapper.getDayState(reminder.state),
            time = reminder.time,
            notify = reminder.notify
        )
    }

    /**
     * Raw server state values that getPlanStateModel recognises.
     */
    companion object {
        private const val ACTIVE = "active"
        private const val COMPLETED = "completed"
        private const val REST = "rest"
    }
}
