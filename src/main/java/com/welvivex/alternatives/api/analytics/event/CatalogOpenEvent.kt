/*
 * Records which meal's catalog was opened and from what source, as meal_title and source.
 */
package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

data class CatalogOpenEvent(
    @SerializedName("meal_title")
    val title: String,
    @SerializedName("source")
    val source: String,
)
