/*
 * Draws a horizontal row of rounded dots, highlighting either the one at the selected position or
 * every dot before it. Each setter stores its value and then calls update(), which redraws and
 * remeasures the view. onMeasure sizes the view from the dot count, size and offset, and onDraw
 * places each dot from the same spacing. Layout attributes are read once in init through the same
 * setters.
 */
package com.welvivex.base.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import kotlin.math.min
import kotlin.math.roundToInt

class DotsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val roundRect = RectF()

    private var dotSelectedColor = Color.WHITE
    private var dotColor = Color.WHITE

    /**
     * Size and offset are float pixel values that come from dip(); measuring and drawing both use
     * size + offset as the step from one dot to the next.
     */
    private var dotSize = dip(5f)
    private var dotCount = 3
    private var dotOffset = dip(8f)

    private var dotSelectedPosition = 0
    private var showOnlySelected = false

    init {
        // The count is applied before the selected position, so the range check in
        // setSelectedPosition sees the count set in the layout, not the default of 3.
        setupAttrs(attrs, R.styleable.DotsView) {
            setCount(getInt(R.styleable.DotsView_dot_count, dotCount))
            setColor(getColor(R.styleable.DotsView_dot_color, dotColor))
            setSelectedColor(getColor(R.styleable.DotsView_dot_selectedColor, dotSelectedColor))
            setSize(getDimension(R.styleable.DotsView_dot_size, dotSize))
            setOffset(getDimension(R.styleable.DotsView_dot_offset, dotOffset))
            setSelectedPosition(getInt(R.styleable.DotsView_dot_selected, dotSelectedPosition))
            showOnlySelected(getBoolean(R.styleable.DotsView_dot_showOnlySelected, showOnlySelected))
        }
    }

    /**
     * A negative position, or one larger than dotCount, falls back to 0.
     */
    fun setSelectedPosition(position: Int) {
        dotSelectedPosition = position
        if (position < 0 || position > dotCount) {
            dotSelectedPosition = 0
        }
        update()
    }

    fun setCount(value: Int) {
        dotCount = value
        update()
    }

    fun setColor(color: Int) {
        dotColor = color
        update()
    }

    fun setSelectedColor(color: Int) {
        dotSelectedColor = color
        update()
    }

    fun setSize(size: Float) {
        dotSize = size
        update()
    }

    fun setOffset(offset: Float) {
        dotOffset = offset
        update()
    }

    fun showOnlySelected(value: Boolean) {
        showOnlySelected = value
        update()
    }

    /**
     * Both calls are needed because count, size and offset change the measured size as well as the
     * pixels drawn.
     */
    private fun update() {
        invalidate()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var desiredHeight = dotSize.roundToInt()
        // The last dot has no trailing gap; for example, count 3, size 10 and offset 16 give 3 *
        // 26 - 16 = 62 px.
        var desiredWidth = (dotCount * (dotSize + dotOffset) - dotOffset).roundToInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // In UNSPECIFIED mode the computed size stays as it is, and in AT_MOST mode it is capped
        // by the parent's limit.
        when (widthMode) {
            MeasureSpec.EXACTLY -> desiredWidth = widthSize
            MeasureSpec.AT_MOST -> desiredWidth = min(desiredWidth, widthSize)
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> desiredHeight = heightSize
            MeasureSpec.AT_MOST -> desiredHeight = min(desiredHeight, heightSize)
        }

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        for (index in 0 until dotCount) {
            // Either highlight only the selected dot, or every dot before the selected position
            paint.color = if (showOnlySelected) {
                // With position 2, only dot 2 uses the selected colour.
                if (index == dotSelectedPosition) dotSelectedColor else dotColor
            } else {
                // With position 2, dots 0 and 1 use the selected colour; with position 0, none do.
                if (index < dotSelectedPosition) dotSelectedColor else dotColor
            }

            // Using the sizes from the measure example, index 2 starts at 52 and ends at 62.
            val offset = (dotSize + dotOffset) * index
            roundRect.set(offset, 0f, offset + dotSize, dotSize)
            // A corner radius of half the dot size turns each square into a circle.
            canvas.drawRoundRect(roundRect, dotSize / 2f, dotSize / 2f, paint)
        }
    }
}
