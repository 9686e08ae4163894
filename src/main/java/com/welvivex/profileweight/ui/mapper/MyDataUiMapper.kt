/*
 * Turns weights, goals and history records into display strings, using ResourceWrapper for
 * localized text and NumberFormatUtils or DateFormatUtils for values. Each method that shows a
 * unit label gets it through getWeightUnitRes, so every UnitType maps to exactly one label
 * resource. getHistoryUiModel builds a HistoryUiModel row by pairing a formatted measurement date
 * with a "number unit" string from getHistoryValue.
 */
package com.welvivex.profileweight.ui.mapper

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.profile.api.model.HistoryWeightModel
import com.welvivex.profile.api.model.UnitType
import com.welvivex.profileweight.ui.R
import com.welvivex.profileweight.ui.history.model.HistoryUiModel
import javax.inject.Inject
import kotlin.math.abs

class MyDataUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val numberFormatUtils: NumberFormatUtils
) {

    fun formatWeightAsString(weight: Double?): String? = weight?.let { numberFormatUtils.roundFormat(it) }

    fun getLeftWeightString(delta: Double?, weightUnit: UnitType): String? {
        // The unit label is looked up even when the method ends up returning null.
        val unitName = resourceWrapper.getString(getWeightUnitRes(weightUnit))
        // A positive delta picks the lost-weight text and a negative one picks the gained-weight
        // text. Zero or null picks -1, so no string is built. For example, delta -2.5 with METRIC
        // puts the rounded 2.5 and the kg label into mydata_need_gained.
        val stringRes = when {
            delta != null && delta > 0 -> R.string.mydata_need_lost
            delta != null && delta < 0 -> R.string.mydata_need_gained
            else -> -1
        }

        // The repeated null check lets abs(delta) compile, because the checks inside the when do
        // not carry over here.
        return if (stringRes > 0 && delta != null) {
            resourceWrapper.getString(
                stringRes, numberFormatUtils.roundFormat(abs(delta)),
                unitName
            )
        } else null

    }

    fun getMyGoal(goal: Double, weightUnit: UnitType): String {
        val unitName = resourceWrapper.getString(getWeightUnitRes(weightUnit))
        return resourceWrapper.getString(R.string.mydata_my_goal, numberFormatUtils.roundFormat(goal), unitName)
    }

    fun getHistoryUiModel(weight: HistoryWeightModel, needDivider: Boolean): HistoryUiModel =
        HistoryUiModel(
            title = dateFormatUtils.getMeasurementDate(weight.date.time),
            value = getHistoryValue(weight.weight, weight.weightUnit),
            needDivider = needDivider
        )

    /**
     * Joins the number and unit with one space. For example, 70.0 with METRIC gives the rounded 70
     * followed by the kg label.
     */
    private fun getHistoryValue(weight: Double, unitType: UnitType): String =
        "${numberFormatUtils.roundFormat(weight)} ${resourceWrapper.getString(getWeightUnitRes(unitType))}"

    /**
     * The when covers every UnitType value, so adding a new unit will not compile until it is
     * mapped here.
     */
    fun getWeightUnitRes(unitType: UnitType): Int =
        when (unitType) {
            UnitType.IMPERIAL -> R.string.mydata_lbs
            UnitType.METRIC -> R.string.mydata_kg
        }


}
