/*
 * Declares where analytics go: named events with no properties, typed properties or string-map
 * properties, plus revenue, user identity changes and AppsFlyer events.
 */
package com.welvivex.analytics.common.bl

import com.amplitude.api.Identify
import com.amplitude.api.Revenue

interface AnalyticsRepository {

    fun trackEvent(eventName: String)
    /**
     * The implementation turns these properties into JSON with Gson.
     */
    fun <T> trackEvent(eventName: String, properties: T)
    fun trackEvent(eventName: String, properties: Map<String, String>)
    fun trackRevenue(revenue: Revenue)
    fun identify(block: Identify.() -> Unit)
    fun trackAfEvent(eventName: String, afSubscription: Map<String, String>?)
}
