/*
 * Adapts the scheme's progress to WayPainter by building one filled WayPainter and setting its
 * angle, length, gradient, color and caps once in init. Because every value is applied at
 * construction, changing the progress means creating a new ProgressPainter, which SchemeRenderer
 * does.
 */
package com.welvivex.fasting.ui.view.fasting.painter

import android.graphics.Canvas
import android.graphics.Color
import com.welvivex.fasting.ui.view.fasting.utils.BoundsHelper
import com.welvivex.fasting.ui.view.fasting.utils.Gradient

internal class ProgressPainter(
    private val innerBounds: BoundsHelper,
    private val outerBounds: BoundsHelper,

    private val rotationAngle: Float,

    private val lengthMultiplier: Float,

    private val size: Float,

    private val gradient: Gradient?,

    private val color: Int = Color.BLACK
) : BasePainter() {

    /**
     * The band is filled, so a stroke width of 0 is harmless. size sets the band's thickness and
     * the cap radius.
     */
    private val wayPainter: WayPainter = WayPainter(
        innerBounds = innerBounds,
        outerBounds = outerBounds,
        isFilled = true,
        size = size,
        width = 0f
    )

    init {
        wayPainter.setRotationAngle(rotationAngle)
        wayPainter.setLengthMultiplier(lengthMultiplier)
        wayPainter.setGradient(gradient)
        wayPainter.setColor(color)
        // OUT caps on both ends round the arc outward, beyond the space trimmed for them.
        wayPainter.setStartCap(WayPainter.Cap.OUT)
        wayPainter.setEndCap(WayPainter.Cap.OUT)
    }

    override fun draw(canvas: Canvas) {
        wayPainter.draw(canvas)
    }
}
