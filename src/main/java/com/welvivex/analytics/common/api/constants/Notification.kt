/*
 * Event names for a push notification being received and being opened.
 */
package com.welvivex.analytics.common.api.constants

object Notification {
    const val NOTIFICATION_RECEIVED = "push_notification_state_received"
    const val NOTIFICATION_OPENED = "push_notification_state_open"
}
