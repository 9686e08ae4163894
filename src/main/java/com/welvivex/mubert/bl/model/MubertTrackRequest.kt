/*
 * Request body for RecordTrack: a method name, with the track parameters nested under "params".
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class MubertTrackRequest(
    @SerializedName("method") val method: String,
    @SerializedName("params") val params: TrackParams
)
