/*
 * Values for fasting properties: notification on or off, and now or planned.
 */
package com.welvivex.analytics.common.api.constants

object FastingPropertyValue {
    const val NOTIFICATION_ON = "on"
    const val NOTIFICATION_OFF = "off"
    const val NOW = "now"
    const val PLANNED = "planned"
}
