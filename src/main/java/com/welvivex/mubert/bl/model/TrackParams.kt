/*
 * Holds the parameters of a track request as a data class that Gson can serialise, with every
 * property mapped to a JSON key spelled the same as its name.
 */
package com.welvivex.mubert.bl.model

import com.google.gson.annotations.SerializedName

data class TrackParams(
    @SerializedName("pat")
    val pat: String,
    @SerializedName("playlist")
    val playlist: Playlist,
    @SerializedName("format")
    val format: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("intensity")
    val intensity: Intensity,
    @SerializedName("bitrate")
    val bitrate: Bitrate,
    @SerializedName("mode")
    val mode: String
)
