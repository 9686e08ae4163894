/*
 * Draws rounded dots that show how many of a total are selected, either wrapped into rows or on
 * one line. Callers set the counts, colors and mode through init, which triggers a new layout and
 * a redraw. onMeasure sizes the view from the same dot count that onDraw paints. In endless mode,
 * extra trailing dots are added and fade out step by step.
 */
package com.welvivex.trainingprogress.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.trainingprogress.ui.R

import kotlin.math.ceil
import kotlin.math.roundToInt

internal class TrainingProgressDotsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private val DOT_SMALL_SIZE = dip(4f)
        private val DOT_LARGE_SIZE = dip(12f)

        private val ROW_OFFSET = dip(20f)
        private val DOT_OFFSET = dip(4f)

        /**
         * Only LARGE mode wraps into rows of this many dots; SMALL mode keeps every dot on one
         * line.
         */
        private const val COUNT_IN_ROW = 10
        private const val COLOR_ALPHA_RANGE = 255
        private const val EXTRA_DOTS_COUNT = 3
    }

    enum class Mode {
        LARGE, SMALL
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val roundRect = RectF()

    private var totalCount: Int = 0
    private var selectedCount: Int = 0
    private var isEndless: Boolean = false
    private var defaultDotColor = Color.rgb(66, 61, 87)
    private var selectedDotColor = Color.rgb(121, 94, 230)
    private var mode: Mode = Mode.LARGE

    init {
        // Only the XML totalCount attribute is read here; every other setting keeps its default
        // until init is called.
        setupAttrs(attrs, R.styleable.TrainingProgressDotsView) {
            if (hasValue(R.styleable.TrainingProgressDotsView_totalCount)) {
                totalCount = getInt(
                    R.styleable.TrainingProgressDotsView_totalCount,
                    -1
                )
            }
        }
        // Clears the will-not-draw flag so onDraw runs for this custom-drawn view.
        setWillNotDraw(false)
    }

    fun init(
        totalCount: Int,
        isEndless: Boolean,
        selectedCount: Int,
        defaultDotColor: Int = this.defaultDotColor,
        selectedDotColor: Int,
        mode: Mode
    ) {
        this.totalCount = totalCount
        this.isEndless = isEndless
        this.selectedCount = selectedCount
        this.defaultDotColor = defaultDotColor
        this.selectedDotColor = selectedDotColor
        this.mode = mode
        // The dot count and the mode change the measured size, so a layout pass is needed as well
        // as a redraw.
        requestLayout()
        invalidate()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val (width, height) = when (mode) {
            Mode.LARGE -> {
                // LARGE mode keeps the width given by super.onMeasure and only computes its own
                // height.
                val width: Int = measuredWidth
                // Example: 23 dots give ceil(2.3) = 3 rows, so the height is three dot sizes plus
                // two row gaps.
                val rowCount = ceil(getTotalCount() / COUNT_IN_ROW.toDouble())
                val height: Int =
                    (rowCount * DOT_LARGE_SIZE + (rowCount - 1) * ROW_OFFSET).roundToInt()
                width to height
            }
            Mode.SMALL -> {
                // Each dot reserves its size plus an offset, so the width also includes a gap
                // after the last dot.
                val width: Int = (getTotalCount() * (DOT_SMALL_SIZE + DOT_OFFSET)).roundToInt()
                val height: Int = DOT_SMALL_SIZE.roundToInt()
                width to height
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        when (mode) {
            Mode.LARGE -> drawLarge(canvas)
            Mode.SMALL -> drawSmall(canvas)
        }
    }

    private fun drawSmall(canvas: Canvas?) {
        val total = getTotalCount()
        repeat(total) { columnIndex ->
            paint.color = getPaintColor(columnIndex)

            val left = columnIndex * (DOT_SMALL_SIZE + DOT_OFFSET)
            val top = 0f
            roundRect.set(left, top, left + DOT_SMALL_SIZE, top + DOT_SMALL_SIZE)
            canvas?.drawRoundRect(roundRect, DOT_SMALL_SIZE / 2, DOT_SMALL_SIZE / 2, paint)
        }
    }

    private fun drawLarge(canvas: Canvas?) {
        // The space left after ten dots is split into nine equal gaps, so the first and last
        // columns touch the view edges.
        val columnOffset = (width - COUNT_IN_ROW * DOT_LARGE_SIZE) / (COUNT_IN_ROW - 1)

        val total = getTotalCount()
        repeat(total) { columnIndex ->
            val rowIndex = columnIndex / COUNT_IN_ROW
            paint.color = getPaintColor(columnIndex)
            val left = ((columnIndex) % COUNT_IN_ROW) * (DOT_LARGE_SIZE + columnOffset)
            val top = rowIndex * (DOT_LARGE_SIZE + ROW_OFFSET)
            roundRect.set(left, top, left + DOT_LARGE_SIZE, top + DOT_LARGE_SIZE)
            canvas?.drawRoundRect(roundRect, DOT_LARGE_SIZE / 2, DOT_LARGE_SIZE / 2, paint)
        }
    }

    private fun getPaintColor(columnIndex: Int): Int {
        return when {
            // This branch is checked first, so a selected count that reaches into the extra
            // endless dots paints them in the full selected color.
            columnIndex < selectedCount -> selectedDotColor
            // extra dots of an endless progress fade out
            isEndless && columnIndex >= totalCount -> {
                // Alpha drops by a third for each extra dot: with totalCount 10, dots 10, 11 and
                // 12 get alpha 255, 170 and 85.
                val alphaRange = COLOR_ALPHA_RANGE - (columnIndex - totalCount) * COLOR_ALPHA_RANGE / EXTRA_DOTS_COUNT

                val red = Color.red(defaultDotColor);
                val green = Color.green(defaultDotColor);
                val blue = Color.blue(defaultDotColor);
                // Keeps the RGB of the default color but replaces its alpha with the faded value.
                Color.argb(alphaRange, red, green, blue)
            }
            else -> defaultDotColor
        }
    }

    private fun getTotalCount(): Int {
        // Both measuring and drawing use this count, so the extra endless dots take up space as
        // well as being drawn.
        return if (isEndless) totalCount + EXTRA_DOTS_COUNT else totalCount
    }
}
