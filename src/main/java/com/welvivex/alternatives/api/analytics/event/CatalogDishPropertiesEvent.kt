/*
 * Pairs a dish title with a nullable weight, which Gson writes under the key grams.
 */
package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

data class CatalogDishPropertiesEvent(
    @SerializedName("dish_title")
    val title: String,
    @SerializedName("grams")
    val weight: Double?,
)
