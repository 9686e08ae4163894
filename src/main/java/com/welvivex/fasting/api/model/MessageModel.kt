/*
 * Immutable value pairing a long offset with text and an optional emoji.
 */
package com.welvivex.fasting.api.model

data class MessageModel(
    val offset: Long,
    val text: String,
    val emoji: String?
)
