/*
 * Shows a horizontal row of IndicatorView bars, one per Indicator, with equal widths from layout
 * weight. Colors, corner radius and spacing are read from XML attributes in init. submitIndicators
 * rebuilds the row from scratch: it clears the stored list and all child views, stores the new
 * list, then adds one child per item at its position. setCurrentPosition derives a new list from
 * the stored one, marking earlier bars full, the current bar at the given progress and later bars
 * empty, and resubmits it.
 */
package com.welvivex.stories.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.stories.ui.R

class SlideIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val INDICATOR_LAYOUT_WEIGHT = 1F;
    }

    private var indicatorColor = 0
    private var trackColor = 0
    private var cornerRadius = 0F
    private val indicatorList = mutableListOf<Indicator>()
    private var spaceBetween = 0F

    init {
        orientation = HORIZONTAL
        // These values are copied into each IndicatorView when it is created, so they apply to
        // bars built by later submissions. Colors default to black and sizes to zero.
        setupAttrs(
            attrs = attrs,
            styleable = R.styleable.SlideIndicatorView,
            block = {
                setIndicatorColor(
                    getColor(
                        R.styleable.SlideIndicatorView_slideIndicator_indicator_color,
                        Color.BLACK
                    )
                )
                setTrackColor(
                    getColor(
                        R.styleable.SlideIndicatorView_slideIndicator_track_color,
                        Color.BLACK
                    )
                )
                setCornerRadius(getDimension(R.styleable.SlideIndicatorView_slideIndicator_corners, 0F))
                setSpaceBetween(
                    getDimension(
                        R.styleable.SlideIndicatorView_slideIndicator_space_between,
                        0F
                    )
                )
            }
        )
    }

    fun submitIndicators(indicators: List<Indicator>) {
        clearIndicator()
        setIndicators(indicators)
        notifySetChanges()
    }

    /**
     * For example, three bars with position 1 and progress 0.4 become 1, 0.4 and 0. This works
     * only on the stored list, so before any submitIndicators call it yields an empty row.
     */
    fun setCurrentPosition(position: Int, progress: Float) {
        val indicators = mutableListOf<Indicator>()
        indicatorList.forEachIndexed { index, indicator ->
            indicators.add(
                when {
                    index < position -> indicator.copy(progress = 1F)
                    index == position -> indicator.copy(progress = progress)
                    else -> indicator.copy(progress = 0F)
                }
            )
        }
        submitIndicators(indicators)
    }

    private fun setIndicatorColor(value: Int) {
        this.indicatorColor = value
        invalidate()
    }

    private fun setTrackColor(value: Int) {
        trackColor = value
        invalidate()
    }

    private fun setCornerRadius(value: Float) {
        cornerRadius = value
        invalidate()
    }

    private fun setSpaceBetween(value: Float) {
        spaceBetween = value
        invalidate()
    }

    /**
     * Removing the child views as well lets notifySetChanges build the row from empty.
     */
    private fun clearIndicator() {
        indicatorList.clear()
        removeAllViews()
    }

    private fun setIndicators(items: List<Indicator>) {
        indicatorList.addAll(items)
    }

    private fun notifySetChanges() {
        indicatorList.forEach { addItemLayout(it) }
    }

    private fun addItemLayout(item: Indicator) {
        // item.position is used as the child index, so items must arrive in order with positions 0
        // to n-1. addView throws if the index exceeds the current child count.
        addView(createIndicatorLayout(item), item.position, createIndicatorParams(item.position))
        requestLayout()
    }

    private fun createIndicatorLayout(item: Indicator): IndicatorView {
        return IndicatorView(context).apply {
            setProgress(item.progress)
            setIndicatorColor(indicatorColor)
            setTrackColor(trackColor)
            setCornerRadius(cornerRadius)
        }
    }

    /**
     * Each bar gets zero width and weight 1, so the bars share the row equally. Half of
     * spaceBetween goes on each inner side: spaceBetween 8 gives bar 0 a 4px end margin and bar 1
     * a 4px start margin, an 8px gap, while the outer edges get none. lastIndex is that of the
     * full stored list, which is filled before any child is added.
     */
    private fun createIndicatorParams(position: Int): LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.weight = INDICATOR_LAYOUT_WEIGHT
        if (position > 0) {
            layoutParams.marginStart = (spaceBetween / 2).toInt()
        }
        if (position < indicatorList.lastIndex) {
            layoutParams.marginEnd = (spaceBetween / 2).toInt()
        }
        return layoutParams
    }

    data class Indicator(val position: Int, val progress: Float)

}
