package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A dish in the shopping bag with the number of portions added.
 */
data class BagDish(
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
    @SerializedName("count")
    val count: Int
)
