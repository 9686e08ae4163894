/*
 * Holds a message text with an optional emoji for display.
 */
package com.welvivex.fasting.ui.screen.model

class MessageUiModel(
    val message: String,
    val emoji: String?,
)
