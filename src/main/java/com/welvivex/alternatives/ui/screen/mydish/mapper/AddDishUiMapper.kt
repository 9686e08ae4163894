package com.welvivex.alternatives.ui.screen.mydish.mapper

import com.welvivex.alternatives.ui.R
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import javax.inject.Inject

class AddDishUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils
) {

    /**
     * How much of the meal's kcal is left once the new dish is added, e.g. "Lunch: 250 of 600 kcal
     * left". Going over the meal's total says by how much instead.
     */
    fun getKcalRecommendationText(mealTitle: String, eaten: Int, total: Int, addedKcal: Double): String {
        val left = total - eaten - addedKcal
        return if (left >= 0) {
            resourceWrapper.getString(
                R.string.add_dish_kcal_left, mealTitle, numberFormatUtils.roundFormat(left), total
            )
        } else {
            resourceWrapper.getString(
                R.string.add_dish_kcal_over, mealTitle, numberFormatUtils.roundFormat(-left), total
            )
        }
    }
}
