package com.welvivex.base.presentation.utils

import android.animation.Animator
import androidx.core.animation.addListener as addCoreListener

/**
 * Animator helpers, used as `with(AnimationUtils) { animator.addListener(onEnd = { … }) }`.
 */
object AnimationUtils {

    /** Runs [onEnd] with the animator when it ends; returns the listener added. */
    fun Animator.addListener(onEnd: (Animator) -> Unit): Animator.AnimatorListener =
        addCoreListener(onEnd = onEnd)
}
