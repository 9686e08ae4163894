/*
 * Turns a ProgramGenerationSummaryModel into the ordered list of adapter items for the program
 * summary screen. getProgramSummary always emits a header, a path title and a path item. It
 * inserts a guideline item after the header when guidelines exist, and a weight chart after the
 * title when an approximate week count exists. Localized text comes from resourceWrapper, chart
 * dates from dateFormatUtils, and the current time and middle date from calendarUtils. The private
 * helpers format weights per measurement unit.
 */
package com.welvivex.programgeneration.ui.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.programgeneration.api.models.HeightModel
import com.welvivex.programgeneration.api.models.ProgramGenerationSummaryModel
import com.welvivex.programgeneration.api.models.UnitModel
import com.welvivex.programgeneration.ui.R
import com.welvivex.programgeneration.ui.summary.item.ProgramSummaryChartAdapterItem
import com.welvivex.programgeneration.ui.summary.item.ProgramSummaryGuidelineAdapterItem
import com.welvivex.programgeneration.ui.summary.item.ProgramSummaryHeaderAdapterItem
import com.welvivex.programgeneration.ui.summary.item.ProgramSummaryPathAdapterItem
import com.welvivex.programgeneration.ui.summary.item.ProgramSummaryPathTitleAdapterItem
import com.welvivex.settings.api.model.MeasurementUnit
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class ProgramGenerationUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val calendarUtils: CalendarUtils,
) {

    fun getProgramSummary(summary: ProgramGenerationSummaryModel): List<AdapterItemModel> {
        val result = mutableListOf<AdapterItemModel>()

        val startMessage = summary.startMessage
        // The age is passed both as the plural quantity and as the format argument, so one number
        // picks the plural form and also fills the text.
        val age = resourceWrapper.getQuantityString(R.plurals.plurals_years, summary.age, summary.age)
        val height = resourceWrapper.getString(R.string.program_generation_height, getHeight(summary.height))
        val weight = getWeight(summary.weight)
        val name = summary.name

        result.add(
            ProgramSummaryHeaderAdapterItem(
                startMessage,
                name,
                age,
                weight,
                height,
                summary.sex
            )
        )

        // aproxWeek is nullable and controls two things: the week label in the guideline, and
        // whether a chart is added at all.
        val weeks = summary.aproxWeek

        val achievementGuideline = summary.achievementGuidelines
        if (achievementGuideline != null) {
            val week = if (weeks != null) {
                resourceWrapper.getQuantityString(
                    R.plurals.plurals_weeks,
                    weeks,
                    weeks
                )
            } else {
                null
            }

            result.add(
                ProgramSummaryGuidelineAdapterItem(
                    achievementGuideline,
                    week
                )
            )
        }

        result.add(ProgramSummaryPathTitleAdapterItem())

        weeks?.let {
            // Equal current and goal weights count as loss, so the increase flag is false and the
            // midpoint equals both values.
            val isWeightGain = summary.weight.value < summary.goalWeight.value
            // The midpoint lies halfway between current and goal in either direction. For example,
            // 80 to 70 gives 80 - 10 / 2 = 75, and 70 to 80 also gives 75.
            val midWeightValue = if (isWeightGain) {
                summary.weight.value + (summary.goalWeight.value - summary.weight.value) / MIDDLE_DELIMITER
            } else {
                summary.weight.value - (summary.weight.value - summary.goalWeight.value) / MIDDLE_DELIMITER
            }

            // DAYS_IN_WEEK is a Long, so the product and the millisecond count stay in Long. For
            // example, 12 weeks is 84 days, or 7,257,600,000 ms, which is beyond the Int range.
            val millisFromNow = TimeUnit.DAYS.toMillis(weeks * DAYS_IN_WEEK)
            val currentTimestamp = calendarUtils.getCurrentTime()
            val goalDateTimestamp = millisFromNow + currentTimestamp
            // The goal timestamp is the current time plus that span. The chart's middle date is
            // whatever calendarUtils.getMiddleDate derives from the start and goal timestamps.
            val midDateTimestamp = calendarUtils.getMiddleDate(currentTimestamp, goalDateTimestamp)
            val currentDate = dateFormatUtils.getChartDate(currentTimestamp)
            val midDate = dateFormatUtils.getChartDate(midDateTimestamp)
            val goalDate = dateFormatUtils.getChartDate(goalDateTimestamp)
            val currentWeight = summary.weight
            // copy keeps the current weight's other fields, its unit type included, so the
            // midpoint label uses the same unit template.
            val midWeight = summary.weight.copy(value = midWeightValue)
            val goalWeight = summary.goalWeight

            result.add(
                ProgramSummaryChartAdapterItem(
                    increase = isWeightGain,
                    startWeight = getChartWeight(currentWeight),
                    middleWeight = getChartWeight(midWeight),
                    endWeight = getChartWeight(goalWeight),
                    startDate = currentDate,
                    middleDate = midDate,
                    endDate = goalDate,
                    goalWeight = getGoalWeight(currentWeight, goalWeight)
                )
            )
        }

        result.add(
            ProgramSummaryPathAdapterItem(
                summary.rationName,
                resourceWrapper.getString(R.string.program_generation_kcal, summary.kcal),
                summary.programType
            )
        )

        return result
    }

    /**
     * Each height part becomes its value and its unit's text, separated by a space, and the parts
     * are joined with a space. For example, parts 5 ft and 11 in give "5 ft 11 in". An empty list
     * gives an empty string.
     */
    private fun getHeight(height: List<HeightModel>): String =
        height.joinToString(separator = " ") { heightModel ->
            "${heightModel.value} ${heightModel.unit}"
        }

    /**
     * Shows the magnitude of the weight in the imperial or metric template. Any other unit type
     * yields an empty string instead of a formatted value.
     */
    private fun getWeight(weight: UnitModel): String {
        val weightValue = abs(weight.value)
        val unitType = weight.unitType
        return when (unitType) {
            MeasurementUnit.IMPERIAL -> resourceWrapper.getString(
                R.string.program_generation_imperial_weight,
                weightValue
            )
            MeasurementUnit.METRIC -> resourceWrapper.getString(
                R.string.program_generation_metric_weight,
                weightValue
            )
            else -> ""
        }
    }

    /**
     * Uses the same unit selection and absolute value as getWeight, but with the chart templates
     * used for the start, middle and end labels.
     */
    private fun getChartWeight(weight: UnitModel): String {
        val weightValue = abs(weight.value)
        val unitType = weight.unitType
        return when (unitType) {
            MeasurementUnit.IMPERIAL -> resourceWrapper.getString(
                R.string.program_generation_imperial_chart_weight,
                weightValue
            )
            MeasurementUnit.METRIC -> resourceWrapper.getString(
                R.string.program_generation_metric_chart_weight,
                weightValue
            )
            else -> ""
        }
    }

    /**
     * The difference is goal minus current, and the unit comes from the current weight only. For
     * example, 80 to 70 gives -10, shown as the minus sign followed by 10.
     */
    private fun getGoalWeight(currentWeight: UnitModel, goalWeight: UnitModel): String {
        val result = goalWeight.value - currentWeight.value
        val unitType = currentWeight.unitType

        // Only a strictly positive difference gets the plus sign, so a zero difference is rendered
        // with the minus sign.
        val sign = if (result > 0.0) {
            resourceWrapper.getString(R.string.program_generation_plus_sign)
        } else {
            resourceWrapper.getString(R.string.program_generation_minus_sign)
        }

        val weight = abs(result)
        return when (unitType) {
            MeasurementUnit.IMPERIAL -> resourceWrapper.getString(
                R.string.program_generation_imperial_goal_weight,
                sign,
                weight
            )
            MeasurementUnit.METRIC -> resourceWrapper.getString(
                R.string.program_generation_metric_goal_weight,
                sign,
                weight
            )
            else -> ""
        }
    }

    private companion object {
        const val MIDDLE_DELIMITER = 2
        const val DAYS_IN_WEEK = 7L
    }
}
