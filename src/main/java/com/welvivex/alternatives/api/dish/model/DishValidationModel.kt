/*
 * Holds one dish's validation state: optional selected and alternative ids beside a required
 * dishId, kcal kept as text, and status flags.
 */
package com.welvivex.alternatives.api.dish.model

import com.welvivex.alternatives.api.model.DishType

data class DishValidationModel(
    val selectedDishId: String?,
    val alternativeDishId: String?,
    val dishId: String,
    val title: String,
    val isAvailableToSend: Boolean,
    val calculatedKcal: String,
    val eaten: Boolean,
    val type: DishType,
    val amountChanged: Boolean,
)
