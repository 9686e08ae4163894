package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A voice clip played offset milliseconds into its video, repeated every repeats milliseconds
 * when that is above zero.
 */
data class VoiceContent(
        @SerializedName("voice_id") val voiceId: String,
        @SerializedName("remote_url") val remoteUrl: String,
        @SerializedName("content_size") val contentSize: Long,
        @SerializedName("offset") val offset: Int,
        @SerializedName("repeats") val repeats: Int
)
