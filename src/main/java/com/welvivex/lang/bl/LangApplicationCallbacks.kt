/*
 * Adapts a lambda to Android ComponentCallbacks: every configuration change invokes it, and
 * low-memory signals are ignored.
 */
package com.welvivex.lang.bl

import android.content.ComponentCallbacks
import android.content.res.Configuration

class LangApplicationCallbacks(private val onConfigurationChanged: () -> Unit) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) = onConfigurationChanged.invoke()
    override fun onLowMemory() = Unit
}
