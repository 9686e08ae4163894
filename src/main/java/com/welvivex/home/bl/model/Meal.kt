/*
 * Gson shape of one meal, whose Kotlin names differ from the meal_ JSON keys.
 */
package com.welvivex.home.bl.model

import com.google.gson.annotations.SerializedName

data class Meal(
    @SerializedName("meal_id")
    val id: String,

    @SerializedName("meal_title")
    val title: String,

    @SerializedName("total")
    val total: Int,

    @SerializedName("eaten")
    val eaten: Int
)
