package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Chooses a recommended dish for its meal.
 */
data class SelectDishRequest(
    @SerializedName("alternatives_dish_id")
    val alternativesDishId: String
)
