/*
 * Builds the entry field of one nutrient for the new-dish form. It keeps the raw value beside its
 * rounded string and takes the label from the shared titleRes. Example: KCAL with 0.0 gives a
 * required field showing the formatted zero, and CARBS with 0.0 gives the same field marked
 * optional.
 */
package com.welvivex.alternatives.ui.screen.mydish.mapper

import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.ui.screen.mydish.info.mapper.titleRes
import com.welvivex.alternatives.ui.screen.mydish.model.NutritionUiModel
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import javax.inject.Inject

class NutritionUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils
) {

    /**
     * The entry field of one nutrient. Only kcal must be filled; the others may stay empty.
     */
    fun getNutrientUiModel(title: NutrientType, value: Double): NutritionUiModel =
        NutritionUiModel(
            type = title,
            title = resourceWrapper.getString(title.titleRes()),
            value = value,
            valueAsString = numberFormatUtils.roundFormat(value),
            required = title == NutrientType.KCAL
        )
}
