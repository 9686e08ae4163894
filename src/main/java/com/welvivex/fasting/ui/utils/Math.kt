/*
 * Angle and point helpers in degrees for circular views. Polar conversions, angle wrapping and hit
 * tests all share the convention that 0° points along +x.
 */
package com.welvivex.fasting.ui.utils

import android.graphics.PointF
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object Math {
    /**
     * Angles are in degrees. Android's y axis grows downward, so increasing angles turn clockwise
     * on screen.
     */
    fun computeX(centerX: Float, radius: Float, angle: Float): Float {
        return centerX + radius * cos(java.lang.Math.toRadians(angle.toDouble())).toFloat()
    }

    fun computeY(centerY: Float, radius: Float, angle: Float): Float {
        return centerY + radius * sin(java.lang.Math.toRadians(angle.toDouble())).toFloat()
    }

    fun computePosition(centerX: Float, centerY: Float, radius: Float, angle: Float): PointF {
        return PointF(
            computeX(centerX, radius, angle),
            computeY(centerY, radius, angle)
        )
    }

    /**
     * Inverse of computePosition. The result is in the range -180 to 180.
     */
    fun computeAngleFromCoords(x: Float, y: Float, centerX: Float, centerY: Float): Float {
        val deltaX = x - centerX
        val deltaY = y - centerY
        return java.lang.Math.toDegrees(atan2(deltaY.toDouble(), deltaX.toDouble())).toFloat()
    }

    fun computeDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val deltaX = x2 - x1
        val deltaY = y2 - y1
        return sqrt(deltaX * deltaX + deltaY * deltaY)
    }

    /**
     * Computes the shortest signed difference between 2 angles.
     *
     * @param a1 start angle
     * @param a2 end angle
     */
    fun differenceBetweenAngles(a1: Float, a2: Float): Float {
        val a = java.lang.Math.toRadians(a1.toDouble())
        val b = java.lang.Math.toRadians(a2.toDouble())

        val sinA = sin(a)
        val cosA = cos(a)
        val sinB = sin(b)
        val cosB = cos(b)

        // This equals atan2(sin(b−a), cos(b−a)). With a1 = 350 and a2 = 10 the result is 20, not
        // -340.
        return java.lang.Math.toDegrees(atan2(sinB * cosA - cosB * sinA, cosB * cosA + sinB * sinA)).toFloat()
    }

    /**
     * A point exactly on the radius counts as outside.
     */
    fun isPointInCircle(x: Float, y: Float, cx: Float, cy: Float, radius: Float): Boolean {
        val deltaX = x - cx
        val deltaY = y - cy
        val distance = sqrt(deltaX * deltaX + deltaY * deltaY)

        return distance < radius
    }

    /**
     * Example: a multiplier of 0.5 gives 180°.
     */
    fun convertMultiplierToAngle(multiplier: Float): Float {
        return CIRCLE_ANGLE * multiplier
    }

    fun toAngle360(angle: Float): Float {
        // Kotlin's % keeps the dividend's sign, so -30 gives -30 here and 330 after the
        // correction.
        var result = angle % CIRCLE_ANGLE
        if (result < 0) result += CIRCLE_ANGLE
        return result
    }

    fun toAngle720(angle: Float): Float {
        // The result lies in [0, 720).
        var result = angle % (CIRCLE_ANGLE * 2)
        if (result < 0) result += CIRCLE_ANGLE * 2
        return result
    }
}
