package com.welvivex.profile.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * Sent when the goal weight is saved.
 */
data class GoalAddEvent(
    @SerializedName("goal") val goal: Double?,
)
