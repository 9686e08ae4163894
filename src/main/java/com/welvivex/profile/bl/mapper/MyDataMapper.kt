package com.welvivex.profile.bl.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.profile.api.model.HistoryWeightModel
import com.welvivex.profile.api.model.WeightDetailsModel
import com.welvivex.profile.bl.model.GoalRequest
import com.welvivex.profile.bl.model.HistoryWeightResponse
import com.welvivex.profile.bl.model.MyDataMeasurements
import com.welvivex.profile.bl.model.MyDataRequest
import com.welvivex.profile.bl.model.Weight

import java.util.Date

import javax.inject.Inject

class MyDataMapper @Inject constructor(
    private val calendarUtils: CalendarUtils,
    private val unitMapper: UnitMapper
) {

    /**
     * Expects newest-first input: the latest weight, or null without entries.
     */
    fun getActualWeight(weights: List<Weight>): Double? = weights.firstOrNull()?.weight

    /**
     * Expects newest-first input: the oldest weight, or null without entries.
     */
    fun getFirstWeight(weights: List<Weight>): Double? = weights.lastOrNull()?.weight

    /**
     * The change from the first to the latest weight, e.g. 80 then 77.5 gives -2.5; null when
     * either is unknown.
     */
    fun getDeltaWeight(actualWeight: Double?, firstWeight: Double?): Double? =
        if (actualWeight != null && firstWeight != null) actualWeight - firstWeight else null

    /**
     * History runs newest first. delta is what is left to the goal (positive to lose, negative to
     * gain), null without a weight or a goal. An unedited draft takes the current time.
     */
    fun getWeightDetailsModel(
        history: HistoryWeightResponse,
        weightUnitString: String,
        measurements: MyDataMeasurements
    ): WeightDetailsModel {
        val weightUnit = unitMapper.getUnitType(weightUnitString)
        val weights = history.weights.sortedByDescending { it.date.time }
        val actualWeight = getActualWeight(weights)
        return WeightDetailsModel(
            weight = actualWeight,
            goal = history.goal,
            delta = actualWeight?.takeIf { history.goal > 0 }?.let { it - history.goal },
            measurementTime = if (measurements.measurementTimeChanged) measurements.measurementTime else calendarUtils.getCurrentTime(),
            history = weights.map { HistoryWeightModel(it.id, it.date, it.weight, weightUnit) },
            weightUnit = weightUnit
        )
    }

    fun getMyDataRequest(weight: Double, measurementTime: Long): MyDataRequest =
        MyDataRequest(weight = weight, date = Date(measurementTime))

    fun getGoalRequest(goal: Double): GoalRequest = GoalRequest(goal)
}
