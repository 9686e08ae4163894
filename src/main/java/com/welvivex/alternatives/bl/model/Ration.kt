package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * One meal of the day: its progress, the dishes recommended for it and the dishes the user chose.
 */
data class Ration(
    @SerializedName("meal_id")
    val mealId: String,
    @SerializedName("meal_title")
    val mealTitle: String,
    @SerializedName("progress")
    val progress: MealProgress,
    @SerializedName("recommendations")
    val recommendations: List<RecommendedDish>,
    @SerializedName("selected_dish")
    val selectedDish: List<SelectedDish>
)
