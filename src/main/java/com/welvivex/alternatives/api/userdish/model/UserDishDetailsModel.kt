package com.welvivex.alternatives.api.userdish.model

import com.welvivex.alternatives.api.model.NutrientType

/**
 * A dish the user entered. image is the uploaded picture, photoPath a local file not sent yet;
 * title stays null until the user types one.
 */
data class UserDishDetailsModel(
    val userDishId: String?,
    val selectedDishId: String?,
    val title: String?,
    val image: String?,
    val photoPath: String?,
    val nutrients: Map<NutrientType, Double>,
    val amount: Double?,
    val defaultKcal: Double,
)
