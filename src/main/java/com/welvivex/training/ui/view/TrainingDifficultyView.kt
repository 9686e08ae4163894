/*
 * Draws a horizontally centred row of round dots. Every dot up to and including the selected index
 * gets the selected colour, and the rest get the base colour. Count, colours, size, spacing and
 * initial selection come from XML attributes. setSelectedPosition changes the selection at runtime
 * and redraws.
 */
package com.welvivex.training.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.training.ui.R

class TrainingDifficultyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val roundRect = RectF()

    private var dotSelectedPosition = 0
    private var dotSelectedColor = Color.WHITE
    private var dotColor = Color.WHITE
    private var dotSize = 5f.dip()
    private var dotCount = 3
    private var dotOffset = 8f.dip()

    init {
        val styleable = R.styleable.TrainingDifficultyView
        setupAttrs(attrs, styleable) {
            dotCount = getInt(R.styleable.TrainingDifficultyView_difficultyDot_count, dotCount)
            dotColor = getColor(R.styleable.TrainingDifficultyView_difficultyDot_color, dotColor)
            dotSelectedColor = getColor(
                R.styleable.TrainingDifficultyView_difficultyDot_selectedColor,
                dotSelectedColor
            )
            dotSize = getDimension(R.styleable.TrainingDifficultyView_difficultyDot_size, dotSize)
            dotOffset =
                getDimension(R.styleable.TrainingDifficultyView_difficultyDot_offset, dotOffset)
            dotSelectedPosition =
                getInt(R.styleable.TrainingDifficultyView_difficultyDot_selected, dotSelectedPosition)
            // A selection from XML that is out of range falls back to the first dot.
            if (dotSelectedPosition < 0 || dotSelectedPosition >= dotCount) {
                dotSelectedPosition = 0
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        // There is no range check here. A value at or above dotCount fills every dot, and a
        // negative one fills none.
        dotSelectedPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Left margin that centers the row of dots horizontally
        val total = ((width - ((dotSize * dotCount) + (dotOffset * (dotCount - 1)))) / 2).toInt()
        for (index in dotCount - 1 downTo 0) {
            paint.color = if (index <= dotSelectedPosition) {
                dotSelectedColor
            } else {
                dotColor
            }
            // Each dot's left edge steps by dotOffset plus dotSize, truncated to whole pixels. For
            // example, width 100, size 10, offset 8 and three dots give a margin of 27 and left
            // edges at 27, 45 and 63.
            roundRect.set(
                (total + (index * (dotOffset + dotSize).toInt())).toFloat(),
                0f,
                (total + (index * (dotOffset + dotSize).toInt())).toFloat() + dotSize,
                0f + dotSize
            )
            // A corner radius of half the size turns each square into a circle.
            canvas.drawRoundRect(roundRect, dotSize / 2, dotSize / 2, paint)
        }
    }

}
