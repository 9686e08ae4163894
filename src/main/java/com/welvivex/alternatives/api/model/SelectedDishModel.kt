/*
 * Immutable data holder for a chosen dish, with nutrient amounts keyed by NutrientType and flags
 * for eaten and in-bag.
 */
package com.welvivex.alternatives.api.model

/**
 * Only alternativeDishId and images may be null.
 */
data class SelectedDishModel(val alternativeDishId: String?,
                             val selectedDishId: String,
                             val title: String,
                             val images: List<String>?,
                             val nutrients: Map<NutrientType, Double>,
                             val type: DishType,
                             val isEaten: Boolean,
                             val isInBag: Boolean)
