/*
 * Immutable message record with a Double offset, text and an emoji that may be null.
 */
package com.welvivex.fasting.api.entity

data class MessageEntity(
    val offset: Double,
    val text: String,
    val emoji: String?
)
