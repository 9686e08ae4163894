package com.welvivex.alternatives.api.model

/**
 * The shopping bag, once by product category and once by dish.
 */
data class BagModel(
    val categories: List<CategoryModel>,
    val dishes: List<BagDishModel>,
)
