/*
 * Draws an arc band of fixed thickness around the center of the bounds, and can round either end
 * with a semicircular cap. The radii and rectangles are computed once in init from the bounds and
 * size. The setters only store values, except setColor, which updates the paint at once. Each draw
 * rebuilds the path from the current angle and length and picks one of three shapes: a full ring,
 * a single dot, or a capped arc.
 */
package com.welvivex.fasting.ui.view.fasting.painter

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.welvivex.fasting.ui.view.fasting.utils.BoundsHelper
import com.welvivex.fasting.ui.view.fasting.utils.Gradient
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

internal class WayPainter(
    private val innerBounds: BoundsHelper,
    private val outerBounds: BoundsHelper,
    private val isFilled: Boolean,
    private val size: Float,
    private val width: Float
) : BasePainter() {
    /**
     * Both the start angle and the length are in degrees. Android measures angles clockwise from
     * the positive x axis.
     */
    private var rotationAngle: Float = 0f
    private var lengthMultiplier: Float = 0f
    private var gradient: Gradient? = null
    private var startCap: Cap = Cap.NONE
    private var endCap: Cap = Cap.NONE

    /**
     * These are set once by calculateRadius and never change afterwards.
     */
    private var innerRadius = 0f
    private var outerRadius = 0f
    private var guidelineRadius = 0f
    private var capRadius = 0f

    /**
     * These are recalculated at the start of each draw and read by the path builders.
     */
    private var startAngle = 0f
    private var sweepAngle = 0f
    private var endAngle = 0f

    private val rotationMatrix = Matrix()
    private val path = Path()
    private val paint = Paint()
    private val innerRect = RectF()
    private val outerRect = RectF()
    private val capRect = RectF()

    /**
     * IN bends the cap back into the band, OUT bulges it past the end, and NONE joins the edges
     * with a straight line.
     */
    enum class Cap {
        IN,
        OUT,
        NONE
    }

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = if (isFilled) Paint.Style.FILL else Paint.Style.STROKE
            strokeWidth = width
        }
        // The radii depend only on the constructor values, so they are computed once here.
        calculateRadius()
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    /**
     * The gradient is stored for now and applied in the next draw.
     */
    fun setGradient(gradient: Gradient?) {
        this.gradient = gradient
    }

    fun setRotationAngle(angle: Float) {
        rotationAngle = angle
    }

    fun setLengthMultiplier(multiplier: Float) {
        lengthMultiplier = multiplier
    }

    fun setStartCap(cap: Cap) {
        startCap = cap
    }

    fun setEndCap(cap: Cap) {
        endCap = cap
    }

    override fun draw(canvas: Canvas) {
        startAngle = rotationAngle
        // The multiplier is a fraction of a full turn. For example, a value of 0.25 gives a sweep
        // of 90°.
        sweepAngle = lengthMultiplier * CIRCLE_ANGLE
        endAngle = startAngle + sweepAngle

        path.reset()
        // A sweep too short to hold both caps is drawn as a single dot
        when {
            (sweepAngle > CIRCLE_ANGLE) -> createCircle()
            // The dot threshold is the angle subtended by two cap radii. With a cap radius of 10
            // and a guideline radius of 100, atan2(20, 100) is about 11.31°, so any sweep of that
            // size or smaller becomes a dot.
            sweepAngle <= Math.toDegrees(
                atan2(
                    capRadius * 2.toDouble(),
                    guidelineRadius.toDouble()
                ).toFloat().toDouble()
            ) -> createDot()
            else -> createPath()
        }
        // This closes the capped arc back to its first point. The circle and dot contours are
        // already closed.
        path.close()
        gradient?.let {
            // The matrix turns the sweep shader by rotationAngle about the center, so the gradient
            // rotates together with the arc's start. Once a gradient has been used, the shader
            // stays on the paint.
            rotationMatrix.setRotate(
                rotationAngle,
                outerBounds.centerX,
                outerBounds.centerY
            )
            paint.shader = it.createSweepGradient(outerBounds.centerX, outerBounds.centerY)
            paint.shader.setLocalMatrix(rotationMatrix)
        }
        canvas.drawPath(path, paint)
    }

    /**
     * The two circles wind in opposite directions, so under the default winding fill the inner
     * disc cancels out and only the ring is filled.
     */
    private fun createCircle() {
        path.addCircle(
            innerBounds.centerX,
            innerBounds.centerY,
            innerRadius,
            Path.Direction.CW
        )
        path.addCircle(
            outerBounds.centerX,
            outerBounds.centerY,
            outerRadius,
            Path.Direction.CCW
        )
    }

    private fun createDot() {
        // The dot sits on the guideline at the start angle and takes the band's full thickness as
        // its diameter.
        val posX = findPositionX(innerBounds.centerX, guidelineRadius, startAngle)
        val posY = findPositionY(innerBounds.centerY, guidelineRadius, startAngle)
        path.addCircle(
            posX,
            posY,
            capRadius,
            Path.Direction.CW
        )
    }

    private fun createPath() {
        // Angle taken up on the guideline by one rounded cap
        val capAngle = Math.toDegrees(
            atan2(
                capRadius.toDouble(),
                guidelineRadius.toDouble()
            ).toFloat().toDouble()
        ).toFloat()
        // Each OUT cap trims capAngle from the outer edge so that its bulge stays within the
        // requested sweep. For example, with a cap radius of 10, a guideline radius of 100, a
        // start of -90° and a sweep of 90°, the outer arc runs from -84.29° over 78.58°.
        var startOffset = 0f
        if (startCap == Cap.OUT) {
            startOffset += capAngle
        }
        val outerStartAngle = startAngle + startOffset
        val capsAngle = if (endCap == Cap.OUT) startOffset + capAngle else startOffset
        val outerSweepAngle = sweepAngle - capsAngle

        val outerEndAngle = outerStartAngle + outerSweepAngle
        // The contour runs forward along the outer edge, across the end, back along the inner
        // edge, and then across the start.
        path.addArc(outerRect, outerStartAngle, outerSweepAngle)

        if (endCap == Cap.NONE) {
            val posX = findPositionX(outerBounds.centerX, innerRadius, outerEndAngle)
            val posY = findPositionY(outerBounds.centerY, innerRadius, outerEndAngle)
            path.lineTo(posX, posY)
        } else {
            // The cap is centered on the guideline at outerEndAngle, so its arc begins exactly
            // where the outer edge ended.
            val capX = findPositionX(
                outerBounds.centerX,
                outerRadius - capRadius,
                outerEndAngle
            )
            val capY = findPositionY(
                outerBounds.centerY,
                outerRadius - capRadius,
                outerEndAngle
            )
            capRect.set(
                capX - capRadius,
                capY - capRadius,
                capX + capRadius,
                capY + capRadius
            )
            // A sweep of +180° bulges ahead of the end and -180° bulges back, and the cap finishes
            // on the inner edge.
            path.arcTo(
                capRect,
                outerEndAngle,
                if (endCap == Cap.OUT) 180f else -180f
            )
        }

        // The negative sweep traces the inner edge back toward the start.
        path.arcTo(innerRect, outerEndAngle, -outerSweepAngle)

        if (startCap == Cap.NONE) {
            val posX = findPositionX(outerBounds.centerX, outerRadius, outerStartAngle)
            val posY = findPositionY(outerBounds.centerY, outerRadius, outerStartAngle)
            path.lineTo(posX, posY)
        } else {
            val capX = findPositionX(
                innerBounds.centerX,
                outerRadius - capRadius,
                outerStartAngle
            )
            val capY = findPositionY(
                innerBounds.centerY,
                outerRadius - capRadius,
                outerStartAngle
            )
            capRect.set(
                capX - capRadius,
                capY - capRadius,
                capX + capRadius,
                capY + capRadius
            )
            // The start cap begins on the inner side of its center, at +180°, and with OUT it
            // bulges behind the start before reaching the outer edge.
            path.arcTo(
                capRect,
                outerStartAngle + 180f,
                if (startCap == Cap.OUT) 180f else -180f
            )
        }
    }

    private fun calculateRadius() {
        // The guideline lies midway, and the band spreads size/2 to each side of it.
        guidelineRadius = (innerBounds.getWidth() + outerBounds.minus(innerBounds)) / 2f
        innerRadius = guidelineRadius - size / 2f
        outerRadius = guidelineRadius + size / 2f
        createInnerRect()
        createOuterRect()
        capRadius = size / 2f
    }

    private fun createInnerRect() {
        // The inset shrinks the bounds square evenly, leaving a rectangle whose half-width equals
        // innerRadius, which addArc and arcTo then use.
        val offset = innerBounds.getWidth() / 2f - innerRadius
        innerRect.set(innerBounds.bounds)
        innerRect.inset(offset, offset)
    }

    private fun createOuterRect() {
        val offset = outerBounds.getWidth() / 2f - outerRadius
        outerRect.set(outerBounds.bounds)
        outerRect.inset(offset, offset)
    }

    /**
     * The point's coordinates follow from its angle in degrees and its radius from the center,
     * using Android's clockwise y-down axes.
     */
    private fun findPositionX(
        centerX: Float,
        radius: Float,
        angle: Float
    ): Float = centerX + radius * cos(Math.toRadians(angle.toDouble())).toFloat()


    private fun findPositionY(
        centerY: Float,
        radius: Float,
        angle: Float
    ): Float = centerY + radius * sin(Math.toRadians(angle.toDouble())).toFloat()


    companion object {
        private const val CIRCLE_ANGLE = 360F
    }
}
