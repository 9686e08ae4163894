/*
 * Converts between minutes of the day and ring angles, and snaps minutes to steps.
 */
package com.welvivex.fasting.ui.utils

import kotlin.math.roundToInt

object Time {
    /**
     * Rounds to the nearest step, with halves going up. With step 15, 22 becomes 15 and 23 becomes
     * 30.
     */
    fun snapMinutes(minutes: Int, step: Int): Int {
        val remainder = minutes % step

        return minutes / step * step +
                (2 * remainder / step) * step
    }

    fun angleToMinutes(angle: Float): Int {
        // Adds 270°: angle -90 gives 720 minutes, and angle 90 gives 0.
        val a = Math.toAngle720(angle + CIRCLE_ANGLE / 2 + START_ANGLE)
        return (a / CIRCLE_ANGLE * MINUTES_IN_DAY % MINUTES_IN_DAY).roundToInt()
    }

    fun simpleMinutesToAngle(minutes: Long): Float {
        return minutes / MINUTES_IN_DAY * CIRCLE_ANGLE
    }
}
