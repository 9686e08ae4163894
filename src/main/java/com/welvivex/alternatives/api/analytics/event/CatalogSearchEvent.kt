/*
 * Pairs the search text with a dish count, and mealsCount goes out under num_of_dishes.
 */
package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

data class CatalogSearchEvent(
    @SerializedName("text")    val text: String,
    @SerializedName("num_of_dishes")    val mealsCount: Int,
)
