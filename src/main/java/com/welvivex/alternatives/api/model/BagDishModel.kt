package com.welvivex.alternatives.api.model

import com.welvivex.alternatives.api.dish.model.DishDetailsModel

/**
 * A dish in the bag: its details, the number of portions, and all its ingredients in one list.
 */
data class BagDishModel(
    val dish: DishDetailsModel,
    val count: Int,
    val ingredients: List<IngredientModel>,
)
