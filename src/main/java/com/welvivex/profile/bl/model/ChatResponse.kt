package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * One community chat; buttonTitle is null when the chat keeps the default button text.
 */
data class ChatResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("chat_url")
    val chatUrl: String,
    @SerializedName("button_title")
    val buttonTitle: String?,
    @SerializedName("is_paid")
    val isPaid: Boolean
)
