package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Energy and macronutrients of a dish, a meal or a day; NutrientsMapper turns them into the
 * NutrientType map.
 */
data class Nutrition(
    @SerializedName("kcal")
    val kcal: Double,
    @SerializedName("carbs")
    val carbs: Double,
    @SerializedName("protein")
    val protein: Double,
    @SerializedName("fats")
    val fats: Double
)
