package com.welvivex.base.presentation.utils

import android.os.SystemClock

/**
 * This class performs [action] or skips passed [action] execution when it is called within
 * pre-defined [DELAY]
 */
class ActionThrottler {
    var lastActionTime: Long = 0

    fun throttleAction(action: () -> Unit) {
        val actionTime = SystemClock.elapsedRealtime()
        // Calls less than 700 ms after the last accepted one are dropped, and dropped calls don't
        // restart the wait.
        if (actionTime - lastActionTime < DELAY) {
            return
        }
        lastActionTime = actionTime

        action()
    }

    companion object {
        private const val DELAY = 700
    }
}
