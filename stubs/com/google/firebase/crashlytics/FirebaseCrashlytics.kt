/*
 * Stand-in for Firebase Crashlytics (a host crash reporting service): the user id and custom keys
 * are accepted and dropped, and so are log lines and recorded exceptions.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun setUserId(id: String) = Unit

    fun setCustomKey(key: String, value: String?) = Unit

    fun log(message: String) = Unit

    fun recordException(throwable: Throwable) = Unit

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
