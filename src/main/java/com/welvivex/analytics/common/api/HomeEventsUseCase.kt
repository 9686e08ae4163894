/*
 * Reports home screen events through trackHomeEvent. Only the appear event carries a property,
 * steps_enabled, sent as "true" or "false".
 */
package com.welvivex.analytics.common.api

interface HomeEventsUseCase {
    fun trackHomeOpen(stepsEnabled: Boolean) {
        trackHomeEvent(
            eventName = "homescreen_appear",
            mapOf(
                STEPS_ENABLED to stepsEnabled.toString()
            )
        )
    }

    fun trackHomeGoogleFitEvent() {
        trackHomeEvent(
            eventName = "homescreen_google_fit"
        )
    }

    fun trackOpenHomeAfterAuth() {
        // The event name is passed positionally, leaving properties at their default null.
        trackHomeEvent("homescreen_after_register")
    }

    fun trackHomeEvent(
        eventName: String,
        properties: Map<String, String>? = null,
    )

    companion object {
        private const val STEPS_ENABLED = "steps_enabled"
    }
}
