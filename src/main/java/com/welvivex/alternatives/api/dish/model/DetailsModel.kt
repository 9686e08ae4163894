/*
 * Bundles the selected and alternative dish ids, the dish type, the dish data and the entered
 * amount, and provides a reset value.
 */
package com.welvivex.alternatives.api.dish.model

import com.welvivex.alternatives.api.model.DishType

data class DetailsModel(
    val selectedDishId: String?,
    val alternativeDishId: String?,
    val type: DishType,
    val dish: DishDetailsModel,
    val enteredAmount: Double?
) {
    companion object {
        /**
         * Reset sets both ids and the amount to null and uses the RECOMMEND type.
         */
        fun reset() = DetailsModel(
            selectedDishId = null,
            alternativeDishId = null,
            type = DishType.RECOMMEND,
            dish = DishDetailsModel.reset(),
            enteredAmount = null
        )
    }
}
