package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One finished run as sent to the server: start and finish time, distance in whole metres and extra
 * values, which the app leaves empty.
 */
data class MarathonRunningHistoryRequest(
    @SerializedName("start_date") val startDate: Date,
    @SerializedName("finish_date") val finishDate: Date,
    @SerializedName("distance") val distance: Int,
    @SerializedName("extra") val extra: Map<String, Any>
)
