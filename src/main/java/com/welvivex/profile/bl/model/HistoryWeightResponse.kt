package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Every saved weight entry, in no promised order, and the goal weight (0 when none was set).
 */
data class HistoryWeightResponse(
    @SerializedName("goal")
    val goal: Double,
    @SerializedName("weights")
    val weights: List<Weight>
)
