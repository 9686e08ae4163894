/*
 * Draws one horizontal progress bar: a rounded track covering the whole view and, over it, a
 * rounded indicator starting at the left edge whose width is the view width times the progress.
 * Each setter stores its value and calls invalidate, so the next onDraw picks it up.
 */
package com.welvivex.stories.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

internal class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progressMultiplier = 0F
    private var cornerRadius = 0F

    private val indicatorRect = RectF()
    private val indicatorPaint = Paint().apply { style = Paint.Style.FILL }
    private val trackRect = RectF()
    private val trackPaint = Paint().apply { style = Paint.Style.FILL }

    fun setProgress(value: Float) {
        this.progressMultiplier = value
        invalidate()
    }

    fun setIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    fun setTrackColor(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The local width shadows the view's width, which is why the track line uses this.width.
        // For example, a 200px view at progress 0.25 gives a 50px indicator.
        val width = width * progressMultiplier
        indicatorRect.set(0F, 0F, width, height.toFloat())
        trackRect.set(0F, 0F, this.width.toFloat(), this.height.toFloat())

        // The track is drawn first so the indicator paints over it.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, indicatorPaint)
    }

}
