package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One marathon of the list. participantNumber is null while the user does not take part; run is
 * absent for marathons without a running goal.
 */
data class MarathonResponse(
    @SerializedName("marathon_id") val marathonId: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("image") val image: String?,
    @SerializedName("sponsors") val partners: List<String>?,
    @SerializedName("participant_num") val participantNumber: Int?,
    @SerializedName("start_datetime") val startDatetime: Date,
    @SerializedName("live_start_datetime") val liveStartDatetime: Date,
    @SerializedName("live_end_datetime") val liveEndDatetime: Date,
    @SerializedName("button_color") val buttonColor: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("run") val running: MarathonRunningResponse?,
    @SerializedName("is_full") val isFull: Boolean,
    @SerializedName("full_image") val fullImage: String?
)
