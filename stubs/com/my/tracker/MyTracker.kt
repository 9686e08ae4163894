/*
 * Stand-in for the myTracker analytics SDK (not served here): it accepts the calls the app makes
 * and sends nothing anywhere.
 */
package com.my.tracker

import android.app.Application
import android.content.Intent

object MyTracker {

    fun interface AttributionListener {
        fun onReceiveAttribution(attribution: MyTrackerAttribution)
    }

    class TrackerConfig {
        fun setAutotrackingPurchaseEnabled(enabled: Boolean) = Unit
    }

    class TrackerParams {
        fun setCustomUserId(customUserId: String?) = Unit
    }

    private val trackerConfig = TrackerConfig()
    private val trackerParams = TrackerParams()

    @JvmStatic
    fun setDebugMode(debugMode: Boolean) = Unit

    @JvmStatic
    fun getTrackerConfig(): TrackerConfig = trackerConfig

    @JvmStatic
    fun getTrackerParams(): TrackerParams = trackerParams

    @JvmStatic
    fun setAttributionListener(listener: AttributionListener?) = Unit

    @JvmStatic
    fun initTracker(sdkKey: String, application: Application) = Unit

    @JvmStatic
    fun trackEvent(name: String, eventParams: Map<String, String>?) = Unit

    /**
     * No attribution service stands behind this: no intent carries a tracker deeplink.
     */
    @JvmStatic
    fun handleDeeplink(intent: Intent?): String? = null
}
