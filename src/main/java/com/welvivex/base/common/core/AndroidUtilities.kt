/*
 * Posts Runnables to a shared main-looper Handler, so blocks run on the UI thread. The block
 * overload returns its Runnable, which callers keep to cancel it later through
 * cancelRunOnUIThread.
 */
package com.welvivex.base.common.core

import android.os.Handler
import android.os.Looper

val applicationHandler = Handler(Looper.getMainLooper())

fun cancelRunOnUIThread(runnable: Runnable?) {
    runnable?.let { applicationHandler.removeCallbacks(it) }
}

fun runOnUiThread(runnable: Runnable, delay: Long) {
    applicationHandler.postDelayed(runnable, delay)
}

fun runOnUiThread(block: () -> Unit, delay: Long = 0): Runnable {
    val runnable = Runnable(block)
    if (delay == 0L) {
        applicationHandler.post(runnable)
    } else {
        applicationHandler.postDelayed(runnable, delay)
    }

    return runnable
}
