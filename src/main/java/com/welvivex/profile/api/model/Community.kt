package com.welvivex.profile.api.model

/**
 * The community screen: member avatar urls, an optional description and the chats.
 */
data class Community(
    val avatars: List<String>,
    val description: String?,
    val chats: List<Chat>
)
