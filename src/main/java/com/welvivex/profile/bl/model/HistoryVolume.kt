package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One saved body measurement entry; a value not measured that day is null.
 */
data class HistoryVolume(
    @SerializedName("id")
    val id: String,
    @SerializedName("date")
    val date: Date,
    @SerializedName("chest")
    val chest: Double?,
    @SerializedName("waist")
    val waist: Double?,
    @SerializedName("thighs")
    val thighs: Double?
)
