/*
 * Holds one passed marathon read from JSON, with each property mapped from its SerializedName key.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Image, both dates and contentId are nullable, and the dates parse with the Gson instance's date
 * settings.
 */
data class MarathonPassedResponse(
        @SerializedName("marathon_id") val marathonId: String,
        @SerializedName("image") val image: String?,
        @SerializedName("title") val title: String,
        @SerializedName("start_date") val startDate: Date?,
        @SerializedName("end_date") val endDate: Date?,
        @SerializedName("content_id") val contentId: String?

)
