/*
 * Draws the guideline as a single stroked circle at the mean of the inner and outer bounds. The
 * paint is configured once at construction, so a new instance is needed to change any value.
 */
package com.welvivex.fasting.ui.view.fasting.painter

import android.graphics.Canvas
import android.graphics.Paint
import com.welvivex.fasting.ui.view.fasting.utils.BoundsHelper
import com.welvivex.fasting.ui.view.fasting.utils.Gradient

internal data class GuidelinePainter(
    private val innerBounds: BoundsHelper,
    private val outerBounds: BoundsHelper,
    private val width: Float,
    private val gradient: Gradient?,
    private val guidelineColor: Int,
) : BasePainter() {

    /**
     * Built in the property initializer, so all five constructor values are fixed for the
     * painter's lifetime.
     */
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = width
        color = guidelineColor
        // When a gradient is given, its linear shader spans the outer bounds' height and supplies
        // the stroke's colors in place of guidelineColor.
        shader =
            gradient?.createLinearGradient(endY = outerBounds.getHeight())
    }

    override fun draw(canvas: Canvas) {
        // The stroke is centered on the radius, so half of the width lies on each side of it.
        canvas.drawCircle(outerBounds.centerX, outerBounds.centerY, getRadius(), paint)
    }

    // Radius of the circle running midway between the inner and outer bounds
    private fun getRadius(): Float {
        return (innerBounds.getWidth() + outerBounds.minus(innerBounds)) / 2f
    }
}
