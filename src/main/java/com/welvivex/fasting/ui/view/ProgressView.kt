/*
 * Draws a horizontal bar in two layers: a background strip of fixed color and height
 * backgroundWidth, and an optional foreground drawable whose width follows progressValue.
 */
package com.welvivex.fasting.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R

class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var progressValue = 0f

    private var backgroundWidth = dip(1f)
    private val backgroundProgressDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.dark_1))
    private var foregroundWidth = dip(1f)
    private var foregroundProgressDrawable: Drawable? = null

    init {
        setupAttrs(attrs, R.styleable.ProgressView) {
            setDrawable(getResourceId(R.styleable.ProgressView_progressView_drawable, -1))
            setBackgroundWidth(getDimension(R.styleable.ProgressView_progressView_background_width, dip(1f)))
            setForegroundWidth(getDimension(R.styleable.ProgressView_progressView_foreground_width, dip(1f)))
            setProgress(getFloat(R.styleable.ProgressView_progressView_progress, 0f))
        }
    }

    fun setDrawable(resId: Int) {
        // The attribute default is -1, so when no drawable is set the foreground stays null and
        // only the background is drawn.
        if (resId > 0) {
            foregroundProgressDrawable = ContextCompat.getDrawable(context, resId)
        }
    }

    fun setBackgroundWidth(width: Float) {
        backgroundWidth = width
        invalidate()
    }

    fun setForegroundWidth(width: Float) {
        foregroundWidth = width
        invalidate()
    }

    /**
     * Triggers a redraw so the new fill appears on the next frame.
     */
    fun setProgress(value: Float) {
        progressValue = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Centers the background strip inside the foreground height. For example, a foreground of
        // 8 and a background of 2 give an offset of 3, so the strip spans 3 to 5.
        val topOffset = ((foregroundWidth - backgroundWidth) / 2).toInt()
        backgroundProgressDrawable.setBounds(0, topOffset, width, (topOffset + backgroundWidth).toInt())
        backgroundProgressDrawable.draw(canvas)
        foregroundProgressDrawable?.let { foregroundDrawable ->
            foregroundDrawable.setBounds(0, 0, (width * progressValue).toInt(), foregroundWidth.toInt())
            foregroundDrawable.draw(canvas)
        }
    }
}
