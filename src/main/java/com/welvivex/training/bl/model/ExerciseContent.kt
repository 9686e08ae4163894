package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A video with its voices; duration is in milliseconds, or null when the step counts repeats.
 */
data class ExerciseContent(
        @SerializedName("exercise_content_id") val exerciseContentId: String,
        @SerializedName("title") val title: String,
        @SerializedName("remote_url") val remoteUrl: String,
        @SerializedName("content_size") val contentSize: Long,
        @SerializedName("preview_image_url") val previewImageUrl: String?,
        @SerializedName("duration") val duration: Long?,
        @SerializedName("repeats") val repeats: Int?,
        @SerializedName("voices") val voices: List<VoiceContent>
)
