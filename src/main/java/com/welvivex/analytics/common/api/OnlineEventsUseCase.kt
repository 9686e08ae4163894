/*
 * The default counter-tap helper sends a fixed event name through trackOnlineEvent, with no
 * properties.
 */
package com.welvivex.analytics.common.api

interface OnlineEventsUseCase {
    fun trackOnlineEvent(eventName: String, properties: Map<String, String>? = null)

    fun trackOnlineCounterTap() = trackOnlineEvent("training_counter_tap")
}
