package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One finished run of a marathon; distance is in metres.
 */
data class MarathonRunningHistoryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("distance_goal") val distanceGoal: Float?,
    @SerializedName("finish_image") val finishImage: String?,
    @SerializedName("start_date") val startDate: Date,
    @SerializedName("finish_date") val finishDate: Date,
    @SerializedName("distance") val distance: Float
)
