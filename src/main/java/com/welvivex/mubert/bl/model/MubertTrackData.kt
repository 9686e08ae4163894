/*
 * Holds the data object of the RecordTrack reply, with its tasks array read as MubertTask entries.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertTrackData(
    @SerializedName("tasks") val tasks: List<MubertTask>
)
