package com.welvivex.stories.bl.models

import com.google.gson.annotations.SerializedName

/**
 * DataClass для историй, полученной с сервера
 */
data class StoryResponse(
        @SerializedName("id") val id: String,
        @SerializedName("analytics_name") val analyticsName: String?,
        @SerializedName("image") val image: String,
        @SerializedName("is_read") val isRead: Boolean,
        @SerializedName("slides") val slides: List<StorySlideResponse>
)
