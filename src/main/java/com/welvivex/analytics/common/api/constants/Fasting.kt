/*
 * Event names for the fasting screen: notifications, start, stop, time edit, repeat, removal and
 * the blog link.
 */
package com.welvivex.analytics.common.api.constants

object Fasting {
    const val FASTING_OPEN = "fasting_screen_open"
    const val FASTING_NOTIFICATIONS = "fasting_notifications_changed"
    const val FASTING_START = "fasting_started"
    const val FASTING_STOP = "fasting_stopped"
    /**
     * The edit event's string is fasting_changed_time, not a name matching the constant.
     */
    const val FASTING_EDIT = "fasting_changed_time"
    const val FASTING_REPEAT = "fasting_repeated_after_stop"
    const val FASTING_REMOVE = "fasting_removed"
    const val FASTING_BLOG_OPEN = "fasting_blog_link"
}
