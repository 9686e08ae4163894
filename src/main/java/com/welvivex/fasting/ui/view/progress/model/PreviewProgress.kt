/*
 * Draws a preview of a progress band: the filled shape from RoundWay covering sweepAngle degrees,
 * a tinted icon near each end, and a dotted arc along the band's middle between the icons. draw
 * first fills the path, then derives the cap angle from the ring thickness, places both icons from
 * that angle, and last strokes the dots. The Paint and RectF fields are kept and set up again on
 * every draw call.
 */
package com.welvivex.fasting.ui.view.progress.model

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.welvivex.fasting.ui.utils.Bounds
import com.welvivex.fasting.ui.utils.Math.computePosition
import com.welvivex.fasting.ui.utils.Math.toAngle360
import com.welvivex.fasting.ui.view.fasting.utils.Gradient
import com.welvivex.fasting.ui.view.way.RoundWay
import com.welvivex.fasting.ui.view.way.Way
import kotlin.math.asin

internal data class PreviewProgress(
    val sweepAngle: Float,
    val width: Float,
    val color: Int,
    val dotsWidth: Float,
    val dotsOffset: Float,
    val dotsGradient: Gradient?,
    val iconStart: Drawable?,
    val iconStartTint: Int,
    val iconEnd: Drawable?,
    val iconEndTint: Int,
) : Drawer() {

    /**
     * Dash pattern of an on-length of dotsWidth / dotsWidth, which is 1 for any non-zero width,
     * followed by a gap of dotsOffset; with the round cap and stroke width below, each dash shows
     * as a round dot.
     */
    private val intervals = floatArrayOf(dotsWidth / dotsWidth, dotsOffset)
    private val dotsRect = RectF()
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotsPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, bounds: Bounds) {
        progressPaint.color = color
        progressPaint.style = Paint.Style.FILL

        canvas.drawPath(createWay().buildPath(bounds), progressPaint)

        // Angle in degrees from asin(half thickness / centerRadius). For example, outer 110 and
        // inner 90 give cap radius 10 and centerRadius 100, so asin(0.1) is about 5.74°.
        val iconStartAngle = calcCapAngle(
            ((bounds.outerRadius - bounds.innerRadius) / 2f),
            bounds.centerRadius
        )

        // The start icon sits at about two thirds of the cap angle, so 5.74° gives about 3.79°.
        val startPoint = computePosition(
            bounds.centerX,
            bounds.centerY,
            bounds.centerRadius,
            iconStartAngle * ICON_ANGLE_MULTIPLIER
        )

        // MULTIPLY tints the icon's pixels by the tint color. The end icon gets the same
        // treatment.
        iconStart?.colorFilter = PorterDuffColorFilter(iconStartTint, PorterDuff.Mode.MULTIPLY)
        iconStart?.setBounds(
            (startPoint.x - iconStart.intrinsicWidth / 2f).toInt(),
            (startPoint.y - iconStart.intrinsicHeight / 2f).toInt(),
            (startPoint.x + iconStart.intrinsicWidth / 2f).toInt(),
            (startPoint.y + iconStart.intrinsicHeight / 2f).toInt(),
        )
        iconStart?.draw(canvas)

        val endPoint = computePosition(
            bounds.centerX,
            bounds.centerY,
            bounds.centerRadius,
            sweepAngle - iconStartAngle * ICON_ANGLE_MULTIPLIER
        )

        iconEnd?.colorFilter = PorterDuffColorFilter(iconEndTint, PorterDuff.Mode.MULTIPLY)
        iconEnd?.setBounds(
            (endPoint.x - iconEnd.intrinsicWidth / 2f).toInt(),
            (endPoint.y - iconEnd.intrinsicHeight / 2f).toInt(),
            (endPoint.x + iconEnd.intrinsicWidth / 2f).toInt(),
            (endPoint.y + iconEnd.intrinsicHeight / 2f).toInt(),
        )
        // Only the end icon is turned, by sweepAngle about its own center; restore keeps that
        // rotation off the dotted arc.
        canvas.save()
        canvas.rotate(sweepAngle, endPoint.x, endPoint.y)
        iconEnd?.draw(canvas)
        canvas.restore()

        // A square of side 2 × centerRadius, so the arc follows the middle of the band.
        dotsRect.set(
            bounds.centerX - bounds.centerRadius,
            bounds.centerY - bounds.centerRadius,
            bounds.centerX + bounds.centerRadius,
            bounds.centerY + bounds.centerRadius
        )
        dotsPaint.style = Paint.Style.STROKE
        dotsPaint.pathEffect = DashPathEffect(intervals, 0f)
        dotsPaint.strokeWidth = dotsWidth
        dotsPaint.strokeCap = Paint.Cap.ROUND
        dotsPaint.strokeJoin = Paint.Join.ROUND
        dotsPaint.shader = dotsGradient?.createSweepGradient(
            bounds.centerX,
            bounds.centerY
        )
        // Dotted arc between the two caps, leaving a gap at each end
        if (sweepAngle > 2 * (iconStartAngle + iconStartAngle / 3)) {
            // With a cap angle of 5.74°, each gap is about 7.65°, so the dots start at 7.65° and
            // need a sweep above 15.3° to be drawn at all.
            canvas.drawArc(
                dotsRect,
                toAngle360(iconStartAngle + iconStartAngle / 3),
                toAngle360(sweepAngle - 2 * (iconStartAngle + iconStartAngle / 3)),
                false,
                dotsPaint
            )
        }
    }

    override fun createWay(): Way = RoundWay(sweepAngle, width)

    /**
     * Needs capRadius no larger than centerRadius; a larger value puts asin outside its domain and
     * the result is NaN.
     */
    private fun calcCapAngle(capRadius: Float, centerRadius: Float): Float =
        Math.toDegrees(asin((capRadius / centerRadius).toDouble()).toFloat().toDouble()).toFloat()

    companion object {
        private const val ICON_ANGLE_MULTIPLIER = 0.66f
    }
}
