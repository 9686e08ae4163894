package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Adds a catalog dish to a meal of the day given by mealTimestamp; amount is the weight in grams.
 */
data class SelectDishCatalogRequest(
    @SerializedName("meal_id")
    val mealId: String,
    @SerializedName("meal_timestamp")
    val mealTimestamp: Date,
    @SerializedName("dish_id")
    val databaseId: String,
    @SerializedName("amount")
    val amount: Double
)
