package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The goal weight, in the user's weight unit.
 */
data class GoalRequest(
    @SerializedName("goal")
    val goal: Double
)
