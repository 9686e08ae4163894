/*
 * Channel settings plus a notification id, which defaults to 0.
 */
package com.welvivex.notification.core.model

data class OptionsModel(
    val channelId: String,
    val channelName: String,
    val importance: Int,
    val notificationId: Int = 0
)
