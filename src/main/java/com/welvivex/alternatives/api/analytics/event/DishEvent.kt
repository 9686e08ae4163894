package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * Only the dish title is sent, under the same dish_title key as the cart and catalog events.
 */
data class DishEvent(
    @SerializedName("dish_title")
    val title: String,
)
