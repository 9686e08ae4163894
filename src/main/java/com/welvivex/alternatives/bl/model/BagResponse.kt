package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The shopping bag: products by category, the dishes in it, and the ids of products already
 * bought.
 */
data class BagResponse(
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("dishes")
    val dishes: List<BagDish>,
    @SerializedName("bought_product_ids")
    val boughtProductIds: List<String>
)
