package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Kcal eaten and planned for one meal, as whole numbers.
 */
data class MealProgress(
    @SerializedName("eaten")
    val eaten: Int,
    @SerializedName("total")
    val total: Int
)
