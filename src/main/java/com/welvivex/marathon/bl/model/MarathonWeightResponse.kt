package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Weight change during the marathon, signed, in the units named by unit; an unknown unit reads as
 * null.
 */
data class MarathonWeightResponse(
    @SerializedName("value") val value: Double,
    @SerializedName("unit") val unit: UnitType?
)
