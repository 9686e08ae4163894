/*
 * Draws three small round dots as a typing indicator, with one dot in a different color that moves
 * to the next dot roughly every 150 ms. Each onDraw paints the dots and then calls
 * updateAnimation. updateAnimation advances the highlighted index once enough time has passed and
 * always invalidates, so the view keeps redrawing for as long as it is drawn.
 */
package com.welvivex.profiling.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.getColorRes
import com.welvivex.profiling.ui.R

class TypingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rect = RectF()
    private var lastUpdateTime = 0L
    private var current = 0
    private var colorSelected = getColorRes(R.color.white)
    private var colorDot = getColorRes(R.color.dark_3)

    override fun onDraw(canvas: Canvas) {
        paint.color = colorDot
        // Computes the left start of the dot block from the width, counting DOT_MARGIN_END twice.
        // The dots themselves are placed DOT_MARGIN_END apart and shifted right by DOT_OFFSET_X.
        val step = (width - (DOT_SIZE * DOT_COUNT + DOT_MARGIN_END * 2)) / 2
        val y = (height - DOT_SIZE) / 2
        for (i in 0 until DOT_COUNT) {
            val x = step + DOT_MARGIN_END * i
            rect.set((x + DOT_OFFSET_X), y, (x + DOT_OFFSET_X + DOT_SIZE), y + DOT_SIZE)
            // The dot at index current gets colorDot, and the other two get colorSelected.
            paint.color = if (i != current) colorSelected else colorDot
            canvas.drawRoundRect(rect, DOT_SIZE / 2f, DOT_SIZE / 2f, paint)
        }
        updateAnimation()
    }

    private fun updateAnimation() {
        val time = System.currentTimeMillis()
        // Frames may arrive faster than this, but the index only moves once more than 150 ms has
        // passed, cycling 0, 1, 2, 0.
        if (time - lastUpdateTime > 150L) {
            current = when (current) {
                DOT_COUNT - 1 -> 0
                else -> current + 1
            }
            lastUpdateTime = time
        }
        // Invalidating on every draw schedules the next frame, which keeps the animation running
        // without a separate timer.
        invalidate()
    }

    companion object {
        private const val DOT_COUNT = 3
        private val DOT_OFFSET_X = dip(7F)
        private val DOT_MARGIN_END = dip(11F)
        private val DOT_SIZE = dip(5F)
    }
}
