/*
 * Reports the receipt and the opening of a push notification as two fixed event names through
 * trackNotificationEvent, which takes no properties.
 */
package com.welvivex.analytics.common.api

interface NotificationEventsUseCase {
    fun pushNotificationReceived() {
        trackNotificationEvent(
            eventName = "push_notification_state_received"
        )
    }

    fun pushNotificationOpened() {
        trackNotificationEvent(
            eventName = "push_notification_state_open"
        )
    }

    fun trackNotificationEvent(eventName: String)
}
