/*
 * Names one ingredient, which Gson writes under the key ingredient_name.
 */
package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

data class IngredientEvent(
    @SerializedName("ingredient_name")
    val ingredient: String,
)
