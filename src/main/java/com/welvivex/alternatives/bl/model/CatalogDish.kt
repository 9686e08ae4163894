package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A catalog entry: a catalog dish has dishId, the user's own dish has userDishId. tags holds the
 * tag names the catalog filters match against.
 */
data class CatalogDish(
    @SerializedName("dish_id")
    val dishId: String?,
    @SerializedName("user_dish_id")
    val userDishId: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("nutrition")
    val nutrition: Nutrition
)
