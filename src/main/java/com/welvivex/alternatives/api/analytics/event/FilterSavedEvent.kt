package com.welvivex.alternatives.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * Gson writes both flags under the short keys welvivex and users, not under their Kotlin property
 * names.
 */
data class FilterSavedEvent(
    @SerializedName("welvivex")
    val isWelvivexSelected: Boolean,
    @SerializedName("users")
    val isUserSelected: Boolean,
    @SerializedName("num_of_meals")
    val mealsCount: Int,
)
