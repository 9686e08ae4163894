package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The running part of a marathon; a missing goal falls back to the mapper's default.
 */
data class MarathonRunningResponse(
    @SerializedName("distance_goal") val distanceGoal: Float?,
    @SerializedName("finish_image") val finishImage: String?
)
