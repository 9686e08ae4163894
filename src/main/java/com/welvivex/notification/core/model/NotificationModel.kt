/*
 * Small icon resource id and message for one notification.
 */
package com.welvivex.notification.core.model

data class NotificationModel(val icon: Int, val message: MessageModel)
