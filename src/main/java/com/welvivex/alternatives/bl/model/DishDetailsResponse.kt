package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A catalog dish, or a dish selected for a meal with its amount and eaten flag.
 */
data class DishDetailsResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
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
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("eaten")
    val eaten: Boolean,
    @SerializedName("default_kcal")
    val defaultKcal: Double?
)
