/*
 * Reply to RecordTrack, with the same envelope as MubertRegisterResponse except that data holds
 * the task list; api_ver is read into version.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertTrackResponse(
    @SerializedName("method") val method: String,
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: MubertTrackData,
    @SerializedName("api_ver") val version: String
)
