/*
 * Draws a circular progress ring: a full-circle track arc with a round-capped indicator arc on top
 * that sweeps clockwise from twelve o'clock in proportion to a progress value out of 100.
 * Progress, stroke widths, track color and gradient choice come from XML attributes or the public
 * setters. The view measures itself square, and onSizeChanged records the diameter, rebuilds the
 * indicator's vertical gradient to that size and recomputes the drawing bounds. Disabling repaints
 * both arcs in one dimmed color, and enabling restores the stored track color and gradient choice.
 */
package com.welvivex.running.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.running.ui.R
import kotlin.math.max
import kotlin.math.min

class RunningCircularProgressBar : View {

    private val indicatorPaint: Paint
    private val trackPaint: Paint
    private val rect: RectF
    /**
     * Remembered so that re-enabling and resizing can rebuild the indicator shader with the same
     * color set.
     */
    private var useGradient = false
    /**
     * Sweep of the indicator arc in degrees, derived from progress by calculateAngle.
     */
    private var angle: Float
    /**
     * Side of the square drawing area, set in onSizeChanged; it is 0 until the first layout, so
     * shaders built earlier span no distance and are rebuilt there.
     */
    private var diameter = 0f

    /**
     * Stops for the three-color shaders: the first color sits at the bottom, the second at
     * mid-height and the third at the top.
     */
    private val progressGradientPositions = floatArrayOf(0.0f, 0.5f, 1.0f)
    private lateinit var progressGradientColors: IntArray
    private lateinit var progressNoGradientColors: IntArray
    private var disabledColor = 0
    /**
     * Holds the last color given to setTrackPaintColor so that setEnabled(true) can restore it
     * after the disabled color replaced it.
     */
    private var trackColor = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        progressGradientColors = intArrayOf(
            ContextCompat.getColor(context, R.color.default_gradient_1),
            ContextCompat.getColor(context, R.color.default_gradient_2),
            ContextCompat.getColor(context, R.color.default_gradient_3)
        )
        progressNoGradientColors = intArrayOf(
            ContextCompat.getColor(context, R.color.accent),
            ContextCompat.getColor(context, R.color.accent),
            ContextCompat.getColor(context, R.color.accent)
        )
        disabledColor = ContextCompat.getColor(context, R.color.dark_3)
        trackColor = ContextCompat.getColor(context, R.color.dark_1)
        indicatorPaint = Paint(1).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        trackPaint = Paint(1).apply { style = Paint.Style.STROKE }
        rect = RectF()
        // Starts as a full 360° sweep; the attribute block below then sets it from rcpb_progress,
        // which defaults to 0.
        angle = calculateAngle(MAX_PROGRESS.toFloat())
        // Each attribute falls back to the default given beside it: progress 0, both strokes 8dp,
        // no gradient and the dark_1 track color.
        setupAttrs(
            attrs,
            R.styleable.RunningCircularProgressBar
        ) {
            setProgress(getFloat(R.styleable.RunningCircularProgressBar_rcpb_progress, 0.0f))
            setIndicatorThickness(getDimension(R.styleable.RunningCircularProgressBar_rcpb_indicator_thickness, dip(8.0f)))
            setTrackThickness(getDimension(R.styleable.RunningCircularProgressBar_rcpb_track_thickness, dip(8.0f)))
            useGradient(getBoolean(R.styleable.RunningCircularProgressBar_rcpb_use_gradient, false))
            setTrackPaintColor(getColor(R.styleable.RunningCircularProgressBar_rcpb_track_color, trackColor))
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The track is drawn first so the indicator arc paints over it.
        drawCircle(MAX_ANGLE, canvas, trackPaint)
        drawCircle(angle, canvas, indicatorPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        diameter = min(width, height).toFloat()
        // Rebuilt here because the gradient spans the new diameter; a disabled view keeps its
        // single dimmed color.
        if (isEnabled) setIndicatorShader(useGradient)
        else indicatorPaint.shader = createGradientShader(intArrayOf(disabledColor, disabledColor, disabledColor))
        // Must come after the diameter update, since the bounds are inset from it.
        updateRect()
    }

    override fun setEnabled(enabled: Boolean) {
        // Returning on an unchanged state avoids re-creating the shader.
        if (enabled == isEnabled) return
        if (!enabled) {
            trackPaint.color = disabledColor
            indicatorPaint.shader = createGradientShader(
                intArrayOf(
                    disabledColor,
                    disabledColor,
                    disabledColor
                )
            )
        } else if (enabled) {
            trackPaint.color = trackColor
            setIndicatorShader(useGradient)
        }
        super.setEnabled(enabled)
    }

    private fun setIndicatorShader(useGradient: Boolean) {
        val gradient = if (useGradient) progressGradientColors else progressNoGradientColors
        indicatorPaint.shader = createGradientShader(gradient)
    }

    /**
     * Vertical gradient from the bottom edge (y = diameter) up to y = 0, clamped outside that
     * range; with a diameter of 200 the middle color falls at y = 100.
     */
    private fun createGradientShader(colors: IntArray): Shader =
        LinearGradient(0.0f, diameter, 0.0f, 0.0f, colors, progressGradientPositions, Shader.TileMode.CLAMP)

    // Insets the arc bounds by half the widest stroke so it is not clipped
    private fun updateRect() {
        // Example: diameter 200, track 8, indicator 12 and no padding give a half-stroke of 6 and
        // bounds (6, 6, 194, 194). Right and bottom are measured from the diameter, not from the
        // view's width or height.
        val halfStrokeWidth = max(trackPaint.strokeWidth, indicatorPaint.strokeWidth) / 2
        rect[halfStrokeWidth + paddingLeft.toFloat(), halfStrokeWidth + paddingTop.toFloat(), diameter - halfStrokeWidth - paddingRight.toFloat()] = diameter - halfStrokeWidth - paddingBottom.toFloat()
    }

    private fun drawCircle(angle: Float, canvas: Canvas, paint: Paint) {
        // Angles run clockwise from three o'clock, so START_ANGLE of -90 starts at the top;
        // useCenter false draws only the stroke, not a wedge.
        canvas.drawArc(this.rect, START_ANGLE, angle, false, paint)
    }

    fun useGradient(useGradient: Boolean) {
        this.useGradient = useGradient
        indicatorPaint.shader = createGradientShader(
            if (useGradient) progressGradientColors else progressNoGradientColors
        )
    }

    fun setTrackPaintColor(@ColorInt trackColor: Int) {
        this.trackColor = trackColor
        trackPaint.color = trackColor
    }

    fun setProgress(progress: Float) {
        // Example: progress 25 gives 360 / 100 × 25 = 90°, a quarter ring ending at three o'clock.
        angle = calculateAngle(progress)
        invalidate()
    }

    fun setTrackThickness(width: Float) {
        trackPaint.strokeWidth = width
        // The bounds are inset again because the wider of the two strokes may have changed.
        updateRect()
        invalidate()
    }

    fun setIndicatorThickness(width: Float) {
        indicatorPaint.strokeWidth = width
        updateRect()
        invalidate()
    }

    // Forces a square size using the smaller measured dimension
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val min = min(measuredWidth, measuredHeight)
        // The first pass applies the parent's constraints; the second fixes both sides to the
        // smaller result, so 300 × 200 becomes 200 × 200.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY)
        )
    }

    private fun calculateAngle(progress: Float): Float =
        (MAX_ANGLE / MAX_PROGRESS.toFloat()) * progress

    companion object {
        private const val MAX_PROGRESS = 100
        private const val MAX_ANGLE = 360.0f
        private const val START_ANGLE = -90.0f
    }
}
