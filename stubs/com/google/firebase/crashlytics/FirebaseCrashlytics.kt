/*
 * Stand-in for Firebase Crashlytics (a host crash reporting service): the user id and custom keys
 * are accepted and dropped.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun setUserId(id: String) = Unit

    fun setCustomKey(key: String, value: String) = Unit

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
