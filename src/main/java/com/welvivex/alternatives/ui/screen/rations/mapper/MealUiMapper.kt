/*
 * Turns a MealModel into a MealActionUiModel that pairs the meal title with a localized calorie
 * string. Eaten and total are formatted as integers, so eaten 350 and total 600 give "350 / 600"
 * before it is put into the resource.
 */
package com.welvivex.alternatives.ui.screen.rations.mapper

import com.welvivex.alternatives.api.model.MealModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.rations.model.MealActionUiModel
import com.welvivex.base.common.ResourceWrapper
import javax.inject.Inject

class MealUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
) {

    fun getMealUiModel(meal: MealModel) = MealActionUiModel(
        title = meal.title,
        value = resourceWrapper.getString(
            R.string.meal_kcal_value,
            KCAL_FORMAT.format(meal.eaten, meal.total)
        )
    )

    companion object {
        private const val KCAL_FORMAT = "%d / %d"
    }
}
