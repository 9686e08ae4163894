/*
 * Configures and starts MyTracker: debug mode and automatic purchase tracking are turned off, and
 * the caller's attribution listener is set before initTracker runs.
 */
package com.welvivex.analytics.common

import android.app.Application
import com.my.tracker.MyTracker

/**
 * Инициализация MyTracker
 */
class MyTrackerInitializer(private val application: Application) {

    fun init(attributionListener: MyTracker.AttributionListener) {
        MyTracker.setDebugMode(false)
        MyTracker.getTrackerConfig().setAutotrackingPurchaseEnabled(false)
        MyTracker.setAttributionListener(attributionListener)
        MyTracker.initTracker("YOUR_MYTRACKER_SDK_KEY", application)
    }
}
