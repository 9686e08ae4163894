/*
 * Records fasting analytics events. Every default method ends in the single abstract
 * trackFastingEvent, which the implementer supplies. The defaults only choose an event name and
 * build string-only properties.
 */
package com.welvivex.analytics.common.api

interface FastingEventsUseCase {
    fun trackFastingStart(option: String, time: String) = trackFastingEvent(
        eventName = "fasting_started", properties = mapOf("option" to option, "time" to time)
    )

    fun trackFastingEdit(oldDate: String, newDate: String) = trackFastingEvent(
        eventName = "fasting_changed_time", properties = mapOf("old_time" to oldDate, "new_time" to newDate)
    )

    fun trackFastingStop() = trackFastingEvent(
        eventName = "fasting_stopped"
    )

    fun trackFastingRemove() = trackFastingEvent(
        eventName = "fasting_removed"
    )

    /**
     * Sends two events in this order: a "fasting_repeated_after_stop" marker with no properties,
     * then an ordinary "fasting_started" event carrying the same option and time.
     */
    fun trackFastingRepeat(option: String, time: String) {
        trackFastingEvent(
            eventName = "fasting_repeated_after_stop"
        )
        trackFastingStart(option, time)
    }

    fun trackOpenBlog() = trackFastingEvent(
        eventName = "fasting_blog_link"
    )

    fun trackOpenFasting(screenSource: String) = trackFastingEvent(
        eventName = "fasting_screen_open", properties = mapOf("screen_source" to screenSource)
    )

    /**
     * The flag is sent as the string "on" or "off", because properties hold only strings; true
     * becomes "on".
     */
    fun trackNotificationSettingsChanged(value: Boolean) = trackFastingEvent(
        eventName = "fasting_notifications_changed", properties = mapOf("value" to if (value) "on" else "off")
    )

    /**
     * Properties stay null for events that carry no attributes, such as stop, remove and blog
     * link.
     */
    fun trackFastingEvent(eventName: String, properties: Map<String, String>? = null)
}
