/*
 * Describes one exercise media item, with its id, preview and remote URLs, title and size, as Gson
 * maps it from JSON.
 */
package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

data class Content(
        @SerializedName("exercise_content_id") val exerciseContentId: String,
        @SerializedName("preview_image_url") val previewImageUrl: String,
        @SerializedName("remote_url") val remoteUrl: String,
        @SerializedName("content_size") val contentSize: Long,
        @SerializedName("title") val title: String
)
