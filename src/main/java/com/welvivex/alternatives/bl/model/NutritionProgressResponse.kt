package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * What was eaten on a day against the day's plan. RationMapper needs every nutrient in both.
 */
data class NutritionProgressResponse(
    @SerializedName("eaten")
    val eaten: Nutrition,
    @SerializedName("total")
    val total: Nutrition
)
