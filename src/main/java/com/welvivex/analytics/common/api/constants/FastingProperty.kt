/*
 * Property keys for fasting events; the notification key is the string value, not notification.
 */
package com.welvivex.analytics.common.api.constants

object FastingProperty {
    const val TIME = "time"
    const val OPTION = "option"
    const val NOTIFICATION = "value"
    const val OLD_TIME = "old_time"
    const val NEW_TIME = "new_time"
}
