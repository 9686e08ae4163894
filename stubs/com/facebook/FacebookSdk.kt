/*
 * Stand-in for the Facebook SDK's start-up (not served here): starting it only records that it was
 * started with the app's context; nothing is sent to Facebook.
 */
package com.facebook

import android.content.Context

object FacebookSdk {

    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun sdkInitialize(context: Context) {
        this.context = context.applicationContext
    }
}
