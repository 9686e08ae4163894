/*
 * Fits a centred square inside a view's size minus its insets, and places a ring of entryWidth
 * thickness against that square's edge. The derived radii and centre are computed each time they
 * are read. setSize and setEntryWidth only store values; the square is rebuilt only by setInsets.
 * So setInsets must be called after a size change.
 */
package com.welvivex.fasting.ui.utils

import android.graphics.RectF
import kotlin.math.min

class Bounds {
    private val boundsRect = RectF()
    private var width = 0f
    private var height = 0f
    private var leftInset = 0f
    private var topInset = 0f
    private var rightInset = 0f
    private var bottomInset = 0f
    private var entryWidth = 0f

    fun setSize(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    fun setEntryWidth(width: Float) {
        entryWidth = width
    }

    fun setInsets(left: Float, top: Float, right: Float, bottom: Float) {
        leftInset = left
        topInset = top
        rightInset = right
        bottomInset = bottom
        invalidateBounds()
    }

    /**
     * The ring edges count as inside.
     */
    fun isInEntryBounds(x: Float, y: Float): Boolean {
        val centerDist = Math.computeDistance(x, y, centerX, centerY)

        val innerRadius = innerRadius
        val outerRadius = outerRadius

        return centerDist <= outerRadius && innerRadius <= centerDist
    }

    /**
     * The ring touches the square's edge. For a 200×200 square with entryWidth 20: size 100,
     * centerRadius 90, innerRadius 80, outerRadius 100.
     */
    val centerRadius: Float
        get() = size - entryWidth / 2

    val innerRadius: Float
        get() = centerRadius - entryWidth / 2

    val outerRadius: Float
        get() = centerRadius + entryWidth / 2

    private fun invalidateBounds() {
        boundsRect.set(createBounds())
    }

    private val size: Float
        get() = min(boundsRect.width(), boundsRect.height()) / 2

    val centerX: Float
        get() = boundsRect.centerX()

    val centerY: Float
        get() = boundsRect.centerY()

    fun getWidth(): Float {
        return boundsRect.width()
    }

    fun getHeight(): Float {
        return boundsRect.height()
    }

    /**
     * The square is centred in the full width and height, not in the inset area. For 300×200 with
     * insets of 10: boundsSize is min(280, 180) = 180, left is 60 and top is 10.
     */
    private fun createBounds(): RectF {
        val boundsSize = boundsSize
        val left = (width - boundsSize) / 2
        val top = (height - boundsSize) / 2
        return RectF(
            left, top,
            left + boundsSize, top + boundsSize
        )
    }

    private val boundsSize: Float
        get() = min(
            width - (leftInset + rightInset),
            height - (topInset + bottomInset)
        )
}
