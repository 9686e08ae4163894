package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * One product of a dish or of the shopping list; productId is what the bought list holds.
 */
data class Ingredient(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("product_title")
    val productTitle: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("unit")
    val unit: String
)
