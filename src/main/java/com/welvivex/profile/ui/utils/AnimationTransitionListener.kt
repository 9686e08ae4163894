/*
 * Adapts MotionLayout transition callbacks into a single optional AnimationState callback,
 * reporting start, an early in-progress signal and completion; a null callback turns every event
 * into a no-op.
 */
package com.welvivex.profile.ui.utils

import androidx.constraintlayout.motion.widget.MotionLayout

class AnimationTransitionListener(
    private val animationListener: ((AnimationState) -> Unit)? = null
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) {
        animationListener?.invoke(AnimationState.STARTED)
    }

    override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, progress: Float) {
        // Change events arrive once per frame, so IN_PROGRESS is sent only while progress is
        // inside the inclusive 0.01 to 0.1 window; it may fire several times, or never if a frame
        // jumps past the window.
        if (progress in 0.01f..0.1f)
            animationListener?.invoke(AnimationState.IN_PROGRESS)
    }

    override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
        animationListener?.invoke(AnimationState.COMPLETED)
    }

    override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {

    }
}
