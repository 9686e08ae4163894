/*
 * Notification title and text; the text also fills the expanded view.
 */
package com.welvivex.notification.core.model

data class MessageModel(val title: String, val text: String)
