/*
 * Holds the animation a fragment screen opens with, null meaning none is set; Builder mutates one
 * instance, and build returns that same object rather than a copy.
 */
package com.welvivex.navigation.presentation.screen.fragment

import com.welvivex.navigation.presentation.screen.ScreenAnimation
import com.welvivex.navigation.presentation.screen.ScreenParams

data class FragmentScreenParams(
    var animation: ScreenAnimation? = null,
) : ScreenParams() {

    class Builder {
        private val screenParams =
            FragmentScreenParams()

        fun setAnimation(value: ScreenAnimation?): Builder {
            screenParams.animation = value
            return this
        }

        fun build(): ScreenParams {
            return screenParams
        }
    }
}
