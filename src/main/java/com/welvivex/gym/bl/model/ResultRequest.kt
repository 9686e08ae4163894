/*
 * Request body reporting one recorded value, keyed like a Set by round_exercise_id, order and
 * placeholder_id plus the exercise's round_order.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

data class ResultRequest(
    @SerializedName("round_exercise_id") val exerciseId: String,
    @SerializedName("order") val order: Int,
    @SerializedName("round_order") val roundOrder: Int,
    @SerializedName("placeholder_id") val placeholderId: String,
    @SerializedName("value_type") val valueType: ValueType?,
    @SerializedName("value") val value: Double?,
    @SerializedName("units_type") val unitType: UnitType?
)
