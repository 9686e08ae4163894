/*
 * Pairs a dish title with a portion count, under the Gson keys dish_title and portions_num.
 */
package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

data class CartPortionsEvent(
    @SerializedName("dish_title")
    val title: String,
    @SerializedName("portions_num")
    val count: Int,
)
