/*
 * Gson-serialized body naming a completed step by its round exercise id, step order, round order
 * and placeholder id.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

data class StepDoneRequest(
    @SerializedName("round_exercise_id") val exerciseId: String,
    @SerializedName("order") val order: Int,
    @SerializedName("round_order") val roundOrder: Int,
    @SerializedName("placeholder_id") val placeholderId: String,
)
