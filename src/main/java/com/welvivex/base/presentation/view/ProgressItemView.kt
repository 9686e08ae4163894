/*
 * Inflates the item_progress layout into a square cell whose side is one tenth of the usable
 * display width. Each measure pass reads the left and right margins from the parent
 * FlexboxLayout's ConstraintLayout params, so ten cells fill one row.
 */
package com.welvivex.base.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.getDisplaySize

class ProgressItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_progress, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // When the parent is not a FlexboxLayout, or its params are not ConstraintLayout params,
        // each margin counts as 0.
        val leftMargin = (parent as? FlexboxLayout)?.let {
            it.layoutParams as? ConstraintLayout.LayoutParams
        }?.leftMargin ?: 0

        val rightMargin = (parent as? FlexboxLayout)?.let {
            it.layoutParams as? ConstraintLayout.LayoutParams
        }?.rightMargin ?: 0

        // Integer division truncates. For example, an x of 1080 with margins of 20 each gives
        // (1080 - 40) / 10 = 104 px.
        val itemWidth = (getDisplaySize().x - leftMargin - rightMargin) / ITEMS_PER_ROW_COUNT
        // Passing EXACTLY for both dimensions makes the cell square, whatever the parent asked
        // for.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                itemWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                itemWidth,
                MeasureSpec.EXACTLY
            )
        )
    }

    companion object {
        private const val ITEMS_PER_ROW_COUNT = 10
    }

}
