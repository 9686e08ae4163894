/*
 * Linear layout manager for a picker that rescales and re-fades every laid-out child after each
 * scroll and each layout pass. It does this by how far the child's center sits from the list's
 * center along the scroll axis. Both scroll overrides share the same math, onLayoutChildren reuses
 * them with a zero offset, and the inner smooth scroller caps animation time and snaps vertically
 * to the start.
 */
package com.welvivex.base.presentation.picker

import android.content.Context
import android.graphics.PointF
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

// Shrinks and fades children the farther they are from the center of the list.
class CenterZoomLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Scale falls by this fraction at the full shrink distance, so the smallest scale is 0.45.
     */
    private val mShrinkAmount = 0.55f
    /**
     * Fraction of the half-width or half-height over which the shrinking happens.
     */
    private val mShrinkDistance = 0.95f

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // In a vertical list this returns 0 without scrolling horizontally.
        if (orientation == RecyclerView.HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            val mid: Float = width / 2.0f
            val d0: Float = mShrinkDistance * mid
            val d1: Float = (1.0f - mShrinkAmount)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child != null) {
                    val childMid: Float =
                        (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
                    val distance: Float = mid - childMid
                    // Scale is 1 - 0.55 * min(d0, |distance|) / d0. For a 1000 px wide list, mid
                    // is 500 and d0 is 475: a centered child gets 1, one 237.5 px off gets 0.725,
                    // and one 475 px or more off stays at 0.45.
                    val scale: Float =
                        (d1 - 1f) * (Math.min(d0, Math.abs(distance)) - 0f) / (d0 - 0f) + 1f
                    child.scaleX = scale
                    child.scaleY = scale
                    // With k = getOffsetBtwChild() + child.width / 2 (integer division), alpha
                    // equals 2 - |distance| / k: 1 at distance k, 0 at 2k, and above 1 nearer the
                    // center.
                    child.alpha = 1f - (Math.abs(distance) - (getOffsetBtwChild() + child.width / 2))/(getOffsetBtwChild() + child.width / 2)
                }
            }
            return scrolled
        }
        return 0
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (orientation == RecyclerView.VERTICAL) {
            val mid: Float = height / 2.0f
            val d0: Float = mShrinkDistance * mid
            val d1: Float = (1.0f - mShrinkAmount)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child != null) {
                    val childMid: Float =
                        (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f
                    val distance: Float = mid - childMid
                    val scale: Float =
                        (d1 - 1f) * (Math.min(d0, Math.abs(distance)) - 0f) / (d0 - 0f) + 1f
                    child.scaleX = scale
                    child.scaleY = scale
                    child.alpha = 1f - (Math.abs(distance) - (getOffsetBtwChild() + child.height / 2))/(getOffsetBtwChild() + child.height / 2)
                }
            }
        }
        return scrolled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (orientation == VERTICAL)
            // Scrolling by zero applies scale and alpha to the freshly laid-out children without
            // moving them.
            scrollVerticallyBy(0, recycler, state)
        else
            scrollHorizontallyBy(0, recycler, state)
    }

    inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        private val maxTimeForScrollingInMillis = 100
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@CenterZoomLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // The duration the base scroller computes is capped at 100 ms.
            val time: Int = super.calculateTimeForScrolling(dx)
            return time.coerceAtMost(maxTimeForScrollingInMillis)
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

    }
}
