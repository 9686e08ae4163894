/*
 * Computes a square whose side is the smaller of the inset width and inset height, centered in the
 * full size; before setInsets runs, bounds, center and sizes read an empty rectangle at zero.
 */
package com.welvivex.fasting.ui.view.fasting.utils

import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.min

data class BoundsHelper(
    private val width: Float,
    private val height: Float,
) {
    val centerX get() = rect.centerX()
    val centerY get() = rect.centerY()

    fun getWidth(): Float = rect.width()

    fun getHeight(): Float = rect.height()

    private var leftInset = 0f
    private var topInset = 0f
    private var rightInset = 0f
    private var bottomInset = 0f

    private val rect = RectF()

    /**
     * Returns the live RectF, so later setInsets calls show through it and edits to it change this
     * helper.
     */
    val bounds: RectF get() = rect

    fun setInsets(left: Float, top: Float, right: Float, bottom: Float) {
        leftInset = left
        topInset = top
        rightInset = right
        bottomInset = bottom
        invalidateBounds()
    }

    private fun invalidateBounds() {
        rect.set(createBounds())
    }

    // Square of the progress size, centered in the full width and height
    private fun createBounds(): RectF {
        val size = getProgressSize()
        // Centering uses the full size, not the inset area: width 200, height 100 and insets of 10
        // give side 80 at left 60, top 10.
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        return RectF(left, top, left + size, top + size)
    }

    private fun getProgressSize(): Float {
        val horizontalInsets = leftInset + rightInset
        val verticalInsets = topInset + bottomInset
        val w = width - horizontalInsets
        val h = height - verticalInsets
        return min(w, h)
    }

    /**
     * Half the side difference on the smaller axis, made positive; sides 80 and 60 give 10.
     */
    operator fun minus(other: BoundsHelper): Float {
        val x = (getWidth() - other.getWidth()) / 2f
        val y = (getHeight() - other.getHeight()) / 2f
        return abs(min(x, y))
    }
}
