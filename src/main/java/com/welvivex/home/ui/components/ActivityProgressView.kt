/*
 * Draws a quarter-circle progress ring pivoted on the view's top-left corner: a plain background
 * arc plus a vertically gradient arc sized by progress. Styled attributes are read once in init.
 * setTotalValue and setCurrentValue update state and invalidate, onSizeChanged rebuilds the
 * gradient and radius, and onDraw paints both arcs. setCurrentValue reads the stored total, so the
 * total should be set first.
 */
package com.welvivex.home.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.welvivex.base.presentation.utils.dip
import com.welvivex.home.ui.R
import kotlin.math.min

class ActivityProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Paints the progress arc; its shader is replaced on every size change.
     */
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val roundRect = RectF()

    private var totalValue = 0
    private var radius = 0f
    /**
     * Overwritten in init by the XML value, which defaults to 0.
     */
    private var progress = 1f
    private var startColor = 0

    private var endColor = 0

    private var backgroundStrokeColor = 0

    private var strokeWidth = 0f

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ActivityProgressView)
        startColor = attributes.getColor(
            R.styleable.ActivityProgressView_activityProgress_colorStart,
            Color.WHITE
        )
        endColor = attributes.getColor(
            R.styleable.ActivityProgressView_activityProgress_colorEnd,
            Color.WHITE
        )
        backgroundStrokeColor = attributes.getColor(
            R.styleable.ActivityProgressView_activityProgress_backgroundStrokeColor,
            Color.WHITE
        )
        strokeWidth = attributes.getDimension(
            R.styleable.ActivityProgressView_activityProgress_strokeWidth,
            DEFAULT_STROKE_WIDTH
        )
        progress = attributes.getFloat(
            R.styleable.ActivityProgressView_activityProgress_value,
            0f
        )
        attributes.recycle()
        strokePaint.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPaint.color = backgroundStrokeColor
    }

    /**
     * A value above the total clamps to 1. A zero total with a zero value gives 0, and a value of
     * 3 against a total of 4 gives 0.75.
     */
    fun setCurrentValue(value: Int) {
        progress = if (value > totalValue) {
            1f
        } else if (totalValue == 0) {
            0f
        } else {
            (value / totalValue.toFloat())
        }
        invalidate()
    }

    /**
     * Progress is not recomputed here, so a later setCurrentValue is needed to reflect a new
     * total.
     */
    fun setTotalValue(value: Int) {
        totalValue = value
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokePaint.shader = LinearGradient(
            0f, 0f,
            0f, h.toFloat(),
            intArrayOf(startColor, endColor),
            floatArrayOf(0.0f, 1.0f), android.graphics.Shader.TileMode.CLAMP
        )
        // Subtracting twice the stroke width from the smaller side leaves room for the translated
        // center and the stroke.
        radius = min(width, height) - strokeWidth * 2
    }

    override fun onDraw(canvas: Canvas) {
        // The arc oval is centered on the origin, which the translation below moves to
        // (strokeWidth, strokeWidth).
        roundRect.set(-radius, -radius, radius, radius)
        val widthFloat = progress
        canvas.save()
        canvas.translate(strokeWidth, strokeWidth)
        // Quarter-circle track, then the progress arc filled back from its 90° end
        canvas.drawArc(roundRect, 0f, ANGLE, false, backgroundPaint)
        // For progress 0.25 the arc starts at 67.5° and sweeps 22.5°, so it always ends at 90°.
        canvas.drawArc(roundRect, (1 - widthFloat) * ANGLE, widthFloat * ANGLE, false, strokePaint)
        canvas.restore()
    }

    companion object {
        private const val ANGLE = 90f
        private val DEFAULT_STROKE_WIDTH = 2f.dip()
    }
}
