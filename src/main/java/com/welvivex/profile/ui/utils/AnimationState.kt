/*
 * Names the three phases of a MotionLayout transition that AnimationTransitionListener reports to
 * its callback.
 */
package com.welvivex.profile.ui.utils

enum class AnimationState {
    STARTED,
    IN_PROGRESS,
    COMPLETED
}
