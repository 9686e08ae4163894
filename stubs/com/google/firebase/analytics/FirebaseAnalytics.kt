/*
 * Stand-in for Firebase Analytics (a host analytics service): events and user properties are
 * accepted and dropped.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) = Unit

    fun setUserProperty(name: String, value: String?) = Unit

    fun setUserId(id: String?) = Unit

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
