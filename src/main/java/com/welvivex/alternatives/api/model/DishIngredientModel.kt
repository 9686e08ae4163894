package com.welvivex.alternatives.api.model

/**
 * One ingredient line of a dish. value is the amount in units of unitAsString; 0.0 means no
 * amount is given.
 */
data class DishIngredientModel(
    val title: String,
    val value: Double,
    val unitAsString: String,
)
