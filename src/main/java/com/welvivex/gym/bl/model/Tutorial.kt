/*
 * Gson model of one tutorial item, with its preview image, title, content size and optional remote
 * URL.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

data class Tutorial(
    @SerializedName("exercise_content_id") val exerciseContentId: String,
    @SerializedName("preview_image_url") val previewImageUrl: String,
    @SerializedName("remote_url") val remoteUrl: String?,
    @SerializedName("title") val title: String,
    @SerializedName("content_size") val contentSize: Long
)
