/*
 * Turns fit step records into display rows. Entries are ordered newest first, and each row gets a
 * title, a step count string and a distance in kilometres. The title is the today label or a
 * formatted date.
 */
package com.welvivex.fit.ui.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.fit.api.model.FitStep
import com.welvivex.fit.ui.R
import com.welvivex.fit.ui.model.StepUiModel

import javax.inject.Inject

class StepsMapper @Inject constructor(
    private val calendarUtils: CalendarUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils
) {
    companion object {
        private const val METERS_IN_KM = 1000
        private const val ROUND_FORMAT = "0.##"
    }

    /**
     * Only the last row after sorting gets no divider. With three steps lastIndex is 2, so rows 0
     * and 1 show one and row 2 does not. An empty list gives an empty list.
     */
    fun getStepUiModels(steps: List<FitStep>): List<StepUiModel> {
        return steps.sortedByDescending { it.timestamp }
            .mapIndexed { index, fitStep ->
                getStepUiModel(index < steps.lastIndex, fitStep)
            }
    }

    fun getStepUiModel(isDividerShow: Boolean, step: FitStep): StepUiModel {
        // Converts metres to kilometres, then formats the result with the 0.## pattern, which
        // allows at most two decimals.
        val distance = step.distance.div(METERS_IN_KM)
        val roundedDistance = numberFormatUtils.roundFormat(distance.toDouble(), ROUND_FORMAT)

        val title = if (calendarUtils.isToday(step.timestamp)) {
            resourceWrapper.getString(R.string.steps_history_today)
        } else {
            dateFormatUtils.getStepHistoryDate(step.timestamp)
        }

        return StepUiModel(
            title = title,
            value = resourceWrapper.getString(R.string.steps_history_step, step.count.toString()),
            distance = resourceWrapper.getString(R.string.steps_history_distance, roundedDistance),
            isDividerShow = isDividerShow
        )
    }
}
