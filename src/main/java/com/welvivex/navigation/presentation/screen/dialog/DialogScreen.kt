/*
 * Reads a dialog's initial params from its arguments Bundle under BUNDLE_KEY, returning null when
 * the arguments or the entry are absent; DialogScreen tags each dialog with its class's simple
 * name by default.
 */
package com.welvivex.navigation.presentation.screen.dialog

import androidx.fragment.app.DialogFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.Screen

fun <T : InitialParams> DialogFragment.getInitialParams(): T? {
    return arguments?.getParcelable<InitialParams>(DialogScreen.BUNDLE_KEY) as? T
}

abstract class DialogScreen : Screen {
    open val tag: String
        get() = clazz.simpleName

    abstract val clazz: Class<*>

    companion object {
        const val BUNDLE_KEY = "parcelableBundle"
    }
}
