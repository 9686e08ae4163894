/*
 * Pairs a minute count and text with an emoji and a message kind.
 */
package com.welvivex.fasting.api.model

data class FastingMessagesModel(
    val minutes: Int,
    val text: String,
    val emoji: String,
    val messageType: FastingMessageTypeModel
)
