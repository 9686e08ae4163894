/*
 * Fills the shape that CircleWay builds from the bounds with the given width, in a solid color or
 * with a vertical linear gradient.
 */
package com.welvivex.fasting.ui.view.progress.model

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.welvivex.fasting.ui.utils.Bounds
import com.welvivex.fasting.ui.view.fasting.utils.Gradient
import com.welvivex.fasting.ui.view.way.CircleWay
import com.welvivex.fasting.ui.view.way.Way

internal data class Guideline(
    val width: Float,
    val color: Int = Color.BLACK,
    val gradient: Gradient? = null,
) : Drawer() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, bounds: Bounds) {
        paint.style = Paint.Style.FILL
        paint.color = color
        // A non-null shader overrides the color; a null gradient clears any earlier shader so the
        // plain color shows. The gradient runs from y 0 to the bounds height.
        paint.shader = gradient?.createLinearGradient(0f, 0f, 0f, bounds.getHeight())
        canvas.drawPath(createWay().buildPath(bounds), paint)
    }

    override fun createWay(): Way = CircleWay(width)
}
