/*
 * Holds one marathon event as Gson reads it from JSON. Only id is declared non-nullable, so
 * callers must handle every other field being null.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MarathonEventsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("start_date") val startDate: Date?,
    @SerializedName("end_date") val endDate: Date?,
    @SerializedName("content_id") val contentId: String?,
    @SerializedName("url") val url: String?
)
