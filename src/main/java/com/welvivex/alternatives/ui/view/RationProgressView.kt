/*
 * Draws a circular gauge behind an inflated layout whose text view shows the eaten value. XML
 * attributes feed progress, colors and stroke width through the private setters during init.
 * onSizeChanged fits the arc box and builds the overflow gradient. onDraw paints a full background
 * ring, the progress clamped to one turn, and any part above 1.0 as a second arc on top.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlin.math.min

class RationProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Round cap makes even the minimum clamped progress visible as a dot.
     */
    private val progressPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

    /**
     * Its color comes from the sweep shader set in onSizeChanged, not from a plain color.
     */
    private val overflowPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

    private val backgroundPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
        }

    private val rationProgressEatenValueTextView by unsafeLazy { findViewById<TextView>(R.id.rationProgressEatenValueTextView) }
    private val roundRect = RectF()

    /**
     * Shared by all three strokes and used as the arc box inset; it stays 0 until the width
     * attribute is read, so 0 is also the fallback passed to getDimension.
     */
    private var progressGradientWidth: Float = 0F
    private var overflowColors = intArrayOf()
    /**
     * The blend from progress color to overflow color spans the first tenth of the turn, then the
     * last color holds; the length must match overflowColors, which setProgressColors keeps at
     * two.
     */
    private var overflowPositions = floatArrayOf(0F, 0.1F)

    private var progress = PROGRESS_DEFAULT_VALUE

    init {
        // ViewGroups skip onDraw by default, so without this no arc would be painted.
        setWillNotDraw(false)

        inflate(context, R.layout.ration_progress_layout, this)
        setupAttrs(attrs,
            R.styleable.RationProgressView) {
            setProgressInternal(
                progress = getFloat(
                    R.styleable.RationProgressView_rationProgress_progress,
                    PROGRESS_DEFAULT_VALUE
                )
            )
            setProgressColors(
                progressColor = getColor(
                    R.styleable.RationProgressView_rationProgress_color,
                    Color.WHITE
                ),
                overflowColor = getColor(
                    R.styleable.RationProgressView_rationProgress_color_overflow,
                    Color.WHITE
                )
            )
            setBackgroundColorInternal(
                color = getColor(
                    R.styleable.RationProgressView_rationProgress_color_background,
                    Color.BLACK
                )
            )
            setProgressWidthInternal(
                width = getDimension(
                    R.styleable.RationProgressView_rationProgress_progress_width,
                    progressGradientWidth
                )
            )
        }
    }

    fun setProgress(progress: Float) {
        setProgressInternal(progress)
    }

    fun setProgressText(text: String) {
        rationProgressEatenValueTextView.text = text
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Inset the arc bounds by the stroke width so the stroke stays inside the view
        val size = min(w, h) - progressGradientWidth * 2
        // Equals the stroke width, e.g. w=200, h=300, width=10 gives size 180 and a box from 10 to
        // 190.
        val positionHalfWidth = (min(w, h) - size) / 2F
        roundRect.set(
            positionHalfWidth,
            positionHalfWidth,
            positionHalfWidth + size,
            positionHalfWidth + size
        )

        // Needs the box center, so it is built here from the colors set in init.
        val gradient = SweepGradient(roundRect.centerX(), roundRect.centerY(), overflowColors, overflowPositions)
        val gradientMatrix = Matrix()
        // SweepGradient starts at 3 o'clock; -90 degrees moves its start to the top, where every
        // arc starts.
        gradientMatrix.preRotate(ROTATE_DEGREES, roundRect.centerX(), roundRect.centerY())
        gradient.setLocalMatrix(gradientMatrix)
        overflowPaint.shader = gradient
    }

    override fun onDraw(canvas: Canvas) {
        // Read before the local progress below shadows the field.
        val realProgress = progress
        // E.g. progress 1.3 leaves about 0.3, drawn as a 108 degree arc over the full ring.
        val overflowProgress = progress - MAX_VALUE

        val oneAnglePercent = TOTAL_ANGLE / MAX_VALUE
        // Clamps to [0.001, 1]: zero or negative still draws a 0.36 degree arc that the round cap
        // shows as a dot.
        val progress = if (realProgress < MIN_VALUE) MIN_VALUE else {
            if (realProgress > MAX_VALUE) MAX_VALUE else realProgress
        }

        canvas.drawArc(
            roundRect,
            START_ANGLE,
            TOTAL_ANGLE,
            false,
            backgroundPaint
        )

        canvas.drawArc(
            roundRect,
            START_ANGLE,
            progress * oneAnglePercent,
            false,
            progressPaint
        )

        // Drawn last so it covers the start of the full progress ring.
        if (overflowProgress > 0F) {
            canvas.drawArc(
                roundRect,
                START_ANGLE,
                overflowProgress * oneAnglePercent,
                false,
                overflowPaint
            )
        }
    }

    private fun setProgressColors(progressColor: Int, overflowColor: Int) {
        progressPaint.color = progressColor
        overflowColors = intArrayOf(progressColor, overflowColor)
        invalidate()
    }

    private fun setBackgroundColorInternal(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    private fun setProgressInternal(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /**
     * Only the strokes change here; the arc box is recomputed only in onSizeChanged.
     */
    private fun setProgressWidthInternal(width: Float) {
        progressGradientWidth = width
        backgroundPaint.strokeWidth = width
        progressPaint.strokeWidth = width
        overflowPaint.strokeWidth = width
        invalidate()
    }

    companion object {
        private const val PROGRESS_DEFAULT_VALUE = 1F
        private const val START_ANGLE = -90F
        private const val ROTATE_DEGREES = -90F
        private const val TOTAL_ANGLE = 360F

        private const val MIN_VALUE = 0.001F
        private const val MAX_VALUE = 1F
    }
}
