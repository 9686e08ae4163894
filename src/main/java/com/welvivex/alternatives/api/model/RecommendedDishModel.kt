/*
 * Links a dish's alternatives id to its full DishDetailsModel.
 */
package com.welvivex.alternatives.api.model

import com.welvivex.alternatives.api.dish.model.DishDetailsModel

data class RecommendedDishModel(
    val alternativesDishId: String,
    val dishDetails: DishDetailsModel,
)
