package com.welvivex.alternatives.ui.screen.mydish.model

import com.welvivex.alternatives.api.model.NutrientType

/**
 * One nutrient entry field of a new dish. value is the number typed so far (0 when empty),
 * valueAsString the same number formatted for the field; a required field turns red while empty.
 */
data class NutritionUiModel(
    val type: NutrientType,
    val title: String,
    val value: Double,
    val valueAsString: String,
    val required: Boolean
)
