package com.welvivex.profile.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The community screen: member avatar urls, an optional description and the chats.
 */
data class CommunityResponse(
    @SerializedName("avatars")
    val avatars: List<String>,
    @SerializedName("description")
    val description: String?,
    @SerializedName("chats")
    val chats: List<ChatResponse>
)
