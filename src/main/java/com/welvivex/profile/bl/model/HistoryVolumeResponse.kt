package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Every saved body measurement entry, in no promised order.
 */
data class HistoryVolumeResponse(
    @SerializedName("measurements")
    val historyVolumes: List<HistoryVolume>
)
