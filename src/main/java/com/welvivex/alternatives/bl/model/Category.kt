package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A product category with the ingredients filed under it.
 */
data class Category(
    @SerializedName("category_title")
    val categoryTitle: String,
    @SerializedName("ingredients")
    val ingredients: List<Ingredient>
)
