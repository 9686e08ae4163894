package com.welvivex.fasting.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.utils.dip
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.utils.CIRCLE_ANGLE
import com.welvivex.fasting.ui.utils.Math.computePosition
import com.welvivex.fasting.ui.utils.START_ANGLE
import kotlin.math.min

/**
 * The fasting clock's dial: a 24-hour disk with midnight at the bottom (as the fasting arc's
 * angles are counted, see Time.angleToMinutes) and a delimiter from the centre to the time of day
 * given by [setProgress] (0f = midnight, 0.5f = noon).
 */
class DiskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var progress = 0f

    private val diskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.dark_1)
    }
    private val delimiterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dip(2f)
        color = ContextCompat.getColor(context, R.color.purple_2)
    }

    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f
        canvas.drawCircle(cx, cy, radius, diskPaint)
        val end = computePosition(cx, cy, radius, START_ANGLE + progress * CIRCLE_ANGLE)
        canvas.drawLine(cx, cy, end.x, end.y, delimiterPaint)
    }
}
