package com.welvivex.alternatives.api.userdish.model

/**
 * The user dish being edited, with the title of the meal it goes to and the entered weight.
 */
data class DetailsModel(
    val dish: UserDishDetailsModel,
    val mealTitle: String,
    val amount: Double?,
)
