package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A dish the day's plan offers for a meal. defaultKcal, when set and positive, is the kcal shown
 * instead of the nutrition kcal.
 */
data class RecommendedDish(
    @SerializedName("alternatives_dish_id")
    val alternativesDishId: String,
    @SerializedName("dish_title")
    val dishTitle: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("tags")
    val tags: List<Tag>,
    @SerializedName("cooking_time")
    val cookingTime: Long?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("nutrition")
    val nutrition: Nutrition,
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("requisite")
    val requisite: List<String>?,
    @SerializedName("recipe")
    val recipe: List<String>?,
    @SerializedName("default_kcal")
    val defaultKcal: Double?
)
