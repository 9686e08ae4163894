/*
 * Draws a row of rounded dots, one per page, centred horizontally along the top edge, with the
 * selected dot in its own colour. While a page scroll is in progress, the selected dot stretches
 * toward the neighbouring dot. The caller feeds the scrolled position and its fraction through
 * setPageOffset, and each onDraw reads the selected index from the attached ViewPager2, using 0
 * when none is attached. Colours, dot size, spacing and the starting count come from XML
 * attributes.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.welvivex.alternatives.ui.R

class PageProgressView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The paint and rectangle are reused on every draw, so onDraw allocates no objects.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val roundRect = RectF()

    private var viewPager: ViewPager2? = null

    private var pagesCount: Int = 0
    private var pageScrollPosition: Int = 0
    private var pagePosition: Int = 0
    private var pageOffset: Float = 0f

    private val dotColor: Int
    private val dotSelectedColor: Int
    private val dotSize: Float
    private val dotOffset: Float

    init {
        // Load the styled attributes and set their properties
        val array = context.obtainStyledAttributes(attrs, R.styleable.PageProgressView2)
        pagesCount = array.getInt(R.styleable.PageProgressView2_pageProgress2_count, 0)
        dotColor = array.getColor(R.styleable.PageProgressView2_pageProgress2_color, Color.BLACK)
        dotSelectedColor = array.getColor(R.styleable.PageProgressView2_pageProgress2_selectedColor, Color.WHITE)
        // getDimension returns pixels, and these defaults are used as raw pixel values without
        // converting from dp.
        dotSize = array.getDimension(R.styleable.PageProgressView2_pageProgress2_dotSize, 5F)
        dotOffset = array.getDimension(R.styleable.PageProgressView2_pageProgress2_dotOffset, 8F)
        // The TypedArray is recycled only after every attribute has been read, since values cannot
        // be read from it afterwards.
        array.recycle()

        // Enable drawing
        setWillNotDraw(false)
    }

    fun setViewPager(pager: ViewPager2) {
        viewPager = pager
    }

    fun setPageOffset(page: Int, offset: Float) {
        pageScrollPosition = page
        pageOffset = offset
        invalidate()
    }

    fun setCurrentPage(position: Int) {
        pagePosition = position
        invalidate()
    }

    fun setPageCount(count: Int) {
        pagesCount = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        pagePosition = viewPager?.currentItem ?: 0
        paint.color = dotColor
        // The row width is count × size plus (count − 1) gaps. For example, with width 100, 3
        // dots, size 5 and gap 8, the row is 15 + 16 = 31 wide, and the start is (100 − 31) / 2 =
        // 34.5, truncated to 34.
        val viewStartX = (width.toFloat() - (pagesCount * dotSize + (pagesCount - 1) * dotOffset)).div(2F).toInt()
        for (i in 0 until pagesCount) {
            if (i != pagePosition) {
                // Each dot starts one whole-pixel step (gap + size, truncated) after the previous
                // one. In the example above, the dots start at 34, 47 and 60.
                val startX = viewStartX + i * (dotOffset + dotSize).toInt()
                roundRect.set(startX.toFloat(), 0F, startX + dotSize, dotSize)
                canvas.drawRoundRect(roundRect, dotSize / 2F, dotSize / 2F, paint)
            }
        }
        paint.color = dotSelectedColor
        val startX = viewStartX + pagePosition * (dotOffset + dotSize).toInt()
        // An offset of exactly 0 means no scroll is under way, so the selected dot keeps its
        // normal size.
        val leftStartX = if (pageOffset == 0F) true else false
        if (leftStartX) roundRect.set(startX.toFloat(), 0F, startX + dotSize, dotSize)
        else {
            // When the scrolled position is not before the selected page, the right edge grows by
            // offset × step. With step 13 and offset 0.5, the dot widens by 6.5 pixels.
            if (pageScrollPosition >= pagePosition) {
                roundRect.set(
                    startX.toFloat(),
                    0F,
                    startX + dotSize + pageOffset * (dotOffset + dotSize),
                    dotSize
                )
            } else {
                // When the scrolled position is before the selected page, the left edge is pulled
                // back instead, by (1 − offset) × step. With step 13 and offset 0.25, it moves
                // 9.75 pixels left.
                roundRect.set(
                    startX - (dotOffset + dotSize) * (1 - pageOffset),
                    0F,
                    startX + dotSize,
                    dotSize
                )
            }
        }
        canvas.drawRoundRect(roundRect, dotSize / 2F, dotSize / 2F, paint)
    }
}
