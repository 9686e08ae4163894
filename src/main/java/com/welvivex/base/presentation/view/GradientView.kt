/*
 * Fills the layout's whole area with a horizontal four-colour gradient and rounds the corners by a
 * radius read from attributes. The shader is rebuilt in onSizeChanged so that it always spans the
 * current width. onDraw then paints the rectangle behind any children.
 */
package com.welvivex.base.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.getColorRes
import com.welvivex.base.presentation.utils.setupAttrs

class GradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val cornerPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val roundRect: RectF = RectF()
    private var gradientArray: IntArray = intArrayOf(
            getColorRes(R.color.gradient_1),
            getColorRes(R.color.gradient_2),
            getColorRes(R.color.gradient_3),
            getColorRes(R.color.gradient_4)
    )
    /**
     * The default of 0 gives square corners when the attribute is absent.
     */
    private var radius: Float = 0f

    init {
        // A FrameLayout skips onDraw unless this flag is cleared, and without it the gradient
        // would never appear.
        setWillNotDraw(false)
        attrs?.let {
            setupAttrs(attrs, R.styleable.GradientView) {
                radius = getDimension(R.styleable.GradientView_radius, 0f)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The gradient runs from x = 0 to the view's width, with the stops at 0, 0.29, 0.62 and 1
        // matching the four colours in order, so it has to be rebuilt whenever the width changes.
        cornerPaint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, gradientArray, floatArrayOf(0f, 0.29f, 0.62f, 1f), Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        roundRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(roundRect, radius, radius, cornerPaint)
    }
}
