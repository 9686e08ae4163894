/*
 * One set of an exercise from JSON; repeats, duration, weight, label, placeholder and unit are
 * nullable, while rest, order and state are not.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other keys, tempWeight is matched in camelCase exactly as written.
 */
data class Set(
    @SerializedName("round_exercise_id") val roundExerciseId: String,
    @SerializedName("repeats") val repeats: Int?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("weight") val weight: Double?,
    @SerializedName("rest") val rest: Long,
    @SerializedName("label") val label: String?,
    @SerializedName("placeholder_id") val placeholderId: String?,
    @SerializedName("placeholder_description") val placeholderDescription: String?,
    @SerializedName("order") val order: Int,
    @SerializedName("state") val state: State,
    @SerializedName("units_type") val unitType: UnitType?,
    @SerializedName("tempWeight") val tempWeight: String?
)
