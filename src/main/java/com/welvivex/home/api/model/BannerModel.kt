package com.welvivex.home.api.model

/**
 * A home banner: its message leads to the chat with chatId.
 */
data class BannerModel(
    val chatId: String,
    val message: String
)
