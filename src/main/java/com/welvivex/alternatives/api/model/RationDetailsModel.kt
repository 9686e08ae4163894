/*
 * Ties one meal to its recommended dishes and the dishes selected for it.
 */
package com.welvivex.alternatives.api.model

data class RationDetailsModel(
    val meal: MealModel,
    val recommendations: List<RecommendedDishModel>,
    val selectedDish: List<SelectedDishModel>,
)
