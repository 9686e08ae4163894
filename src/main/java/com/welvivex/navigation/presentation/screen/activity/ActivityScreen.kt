/*
 * Reads the Parcelable initial params an activity was launched with, from the intent extra under
 * BUNDLE_KEY. getInitialParams throws IllegalStateException when the extra is missing, while
 * getInitialParamsOrNull returns null instead; ActivityScreen subclasses name the target activity
 * class.
 */
package com.welvivex.navigation.presentation.screen.activity

import android.app.Activity
import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.Screen

fun <T : InitialParams> Activity.getInitialParams(): T {
    return intent.getParcelableExtra<Parcelable>(ActivityScreen.BUNDLE_KEY) as? T
        ?: throw IllegalStateException("Initial params for activity must be set")
}

fun <T : InitialParams> Activity.getInitialParamsOrNull(): T? {
    return intent.getParcelableExtra<Parcelable>(ActivityScreen.BUNDLE_KEY) as? T
}

abstract class ActivityScreen : Screen {
    abstract val clazz: Class<*>

    companion object {
        const val BUNDLE_KEY = "parcelableBundle"
    }
}
