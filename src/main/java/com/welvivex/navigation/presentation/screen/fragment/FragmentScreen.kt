/*
 * Builds the launch parameters for fragment screens and moves their initial params through
 * fragment arguments and saved instance state, all under the same BUNDLE_KEY. A subclass names its
 * fragment class, may override the tag, and may adjust parameters in fillParams, which
 * screenParams calls after setting the default slide animation.
 */
package com.welvivex.navigation.presentation.screen.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.R
import com.welvivex.navigation.presentation.screen.Screen
import com.welvivex.navigation.presentation.screen.ScreenAnimation
import com.welvivex.navigation.presentation.screen.ScreenParams

fun <T : InitialParams> Fragment.getInitialParams(): T? {
    return arguments?.getParcelable<InitialParams>(FragmentScreen.BUNDLE_KEY) as? T
}

fun Fragment.saveInstanceState(
    params: InitialParams,
    saveInstanceState: Bundle,
) {
    saveInstanceState.putParcelable(FragmentScreen.BUNDLE_KEY, params)
}

/**
 * Returns null when there is no saved state, as on a fragment's first creation; pairs with
 * saveInstanceState, which writes the same key.
 */
fun <T : InitialParams> Fragment.restoreInstanceState(
    saveInstanceState: Bundle?,
): T? {
    return saveInstanceState?.getParcelable<InitialParams>(FragmentScreen.BUNDLE_KEY) as? T
}

abstract class FragmentScreen : Screen {
    open val tag: String
        get() = clazz.simpleName
    abstract val clazz: Class<*>

    open fun fillParams(builder: FragmentScreenParams.Builder) {}

    internal val screenParams: ScreenParams
        get() = with(FragmentScreenParams.Builder()) {
            setAnimation(
                ScreenAnimation(
                    animationEnter = R.anim.enter_from_right,
                    animationExit = R.anim.exit_to_left,
                    animationPopEnter = R.anim.enter_from_left,
                    animationPopExit = R.anim.exit_to_right,
                )
            )
            // Runs after the default animation is set, so an override can replace or clear it
            // through setAnimation.
            fillParams(this)
            build()
        }

    companion object {
        const val BUNDLE_KEY = "parcelableBundle"
    }
}
