/*
 * Gson-mapped data holder for a dish entry; each @SerializedName binds a snake_case JSON key to a
 * Kotlin property.
 */
package com.welvivex.alternatives.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Only alternativesDishId and image are declared nullable; all other fields have non-null types.
 */
data class SelectedDish(
    @SerializedName("selected_dish_id")
    val selectedDishId: String,
    @SerializedName("alternatives_dish_id")
    val alternativesDishId: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("kcal")
    val kcal: Double,
    @SerializedName("type")
    val type: String,
    @SerializedName("in_cart")
    val inCart: Boolean,
    @SerializedName("eaten")
    val eaten: Boolean
)
