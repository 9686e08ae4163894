/*
 * Gson-mapped dish record whose snake_case JSON keys map to properties, with a nested Nutrition
 * object.
 */
package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Both ids, image, amount and defaultKcal are nullable, while title and nutrition are non-null.
 */
data class UserDishResponse(
    @SerializedName("user_dish_id")
    val userDishId: String?,
    @SerializedName("selected_dish_id")
    val selectedDishId: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("nutrition")
    val nutrition: Nutrition,
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("default_kcal")
    val defaultKcal: Double?
)
