package com.welvivex.profile.api.model

/**
 * A community chat; a paid chat is locked without a subscription. chatUrl is opened to join.
 */
data class Chat(
    val title: String,
    val description: String?,
    val imageUrl: String,
    val chatUrl: String,
    val chatButtonTitle: String,
    val paid: Boolean
)
