package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.bl.model.Nutrition
import javax.inject.Inject

class NutrientsMapper @Inject constructor() {
    /**
     * Every NutrientType gets its value, so lookups for any of the four never miss; the order is
     * the one DishDetailsModel.reset uses.
     */
    fun getNutrients(nutrition: Nutrition): Map<NutrientType, Double> = mapOf(
        NutrientType.KCAL to nutrition.kcal,
        NutrientType.PROTEIN to nutrition.protein,
        NutrientType.FATS to nutrition.fats,
        NutrientType.CARBS to nutrition.carbs
    )
}
