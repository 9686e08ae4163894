/*
 * Holds one workout exercise parsed from JSON, with Gson mapping each snake_case key onto a
 * property.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

/**
 * List<Set> here means this package's Set class, which takes precedence over
 * kotlin.collections.Set from the default imports.
 */
data class Exercise(
    @SerializedName("exercise_id") val exerciseId: String,
    @SerializedName("title") val title: String,
    @SerializedName("tutorial") val tutorial: Tutorial,
    @SerializedName("sets") val sets: List<Set>,
    @SerializedName("type") val type: Type,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("gym") val gym: Gym?,
    @SerializedName("is_superset") val isSuperset: Boolean,
    @SerializedName("round_order") val roundOrder: Int
)
