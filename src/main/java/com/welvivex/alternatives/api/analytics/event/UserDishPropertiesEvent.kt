/*
 * Analytics payload for a user-created dish. Gson writes each field under the short JSON key in
 * its annotation, and the nullable nutrient and weight values may be null.
 */
package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

data class UserDishPropertiesEvent(
    @SerializedName("title") val title: String?,
    @SerializedName("kcal") val kcal: Double?,
    @SerializedName("prots") val proteins: Double?,
    @SerializedName("fats") val fats: Double?,
    @SerializedName("carbs") val carbs: Double?,
    @SerializedName("grams") val weight: Double?,
    @SerializedName("photo") val hasPhoto: Boolean,
)
