/*
 * Turns an own dish's nutrients into display rows. A nutrient type picks its string resource
 * through titleRes, and the amount is rounded and formatted by NumberFormatUtils. titleRes is
 * internal and also used by NutritionUiMapper, so both screens label nutrients with the same
 * strings. Its when is an expression without else, so adding a NutrientType stops compilation here
 * until the new type is mapped.
 */
package com.welvivex.alternatives.ui.screen.mydish.info.mapper

import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.mydish.info.NutrientAdapterModel
import com.welvivex.alternatives.ui.screen.mydish.info.model.NutrientUiModel
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import javax.inject.Inject

class NutrientsUiMapper @Inject constructor(
    private val numberFormatUtils: NumberFormatUtils,
    private val resourceWrapper: ResourceWrapper
) {

    /**
     * One row of the own dish's nutrients: its name and the amount for the current portion.
     */
    fun getDishNutrientAdapterModels(nutrientId: NutrientType, value: Double): NutrientAdapterModel =
        NutrientAdapterModel(
            NutrientUiModel(
                title = resourceWrapper.getString(nutrientId.titleRes()),
                value = numberFormatUtils.roundFormat(value)
            )
        )
}

/**
 * The nutrient's name, shared by the own dish screens.
 */
internal fun NutrientType.titleRes(): Int = when (this) {
    NutrientType.KCAL -> R.string.rationsDishNutritionKcal
    NutrientType.CARBS -> R.string.rationsDishNutritionCarbs
    NutrientType.PROTEIN -> R.string.rationsDishNutritionProtein
    NutrientType.FATS -> R.string.rationsDishNutritionFats
}
