package com.welvivex.stories.bl.models

import com.google.gson.annotations.SerializedName
import com.welvivex.subscription.bl.model.ProductResponse

/**
 * DataClass для слайда истории, полученного с сервера
 */
data class StorySlideResponse(
        @SerializedName("id") val id: String,
        @SerializedName("image") val image: String,
        @SerializedName("video") val video: String?,
        @SerializedName("is_paid") val isPaid: Boolean,
        @SerializedName("deeplink_text") val deeplinkText: String?,
        @SerializedName("deeplink") val deeplink: String?,
        @SerializedName("product") val product: ProductResponse?,
        @SerializedName("slide_type") val slideType: StorySlideTypeResponse,
        @SerializedName("content_id") val contentId: String?,
        @SerializedName("autoreplay") val autoreplay: Boolean?
)
