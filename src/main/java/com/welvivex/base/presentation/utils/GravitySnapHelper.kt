/*
 * A horizontal LinearSnapHelper that snaps items to the start edge rather than the centre and
 * reports the snapped position while scrolling. findSnapView picks the target starting from the
 * first visible item. calculateDistanceToFinalSnap returns how far to move that item so its start
 * meets the padded start of the list. Both use one OrientationHelper, created on first use and
 * then reused. The two-argument attachToRecyclerView installs snapping and also adds a scroll
 * listener that compares each snap position with the stored one.
 */
package com.welvivex.base.presentation.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 *  Snap helper for RecycledView which trigger snapped view position changes.
 *  It's possible for find relative position of RecycledView via [getSnapPosition]
 */
class GravitySnapHelper : LinearSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null
    private var snapPosition = RecyclerView.NO_POSITION

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        // Only x is set and y stays 0, so snapping never moves vertically.
        out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        out[1] = 0
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findStartView(layoutManager, getHorizontalHelper(layoutManager))
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun findStartView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {

        if (!(layoutManager is LinearLayoutManager)) return null

        val firstChildPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstChildPosition == RecyclerView.NO_POSITION) return null

        val child = layoutManager.findViewByPosition(firstChildPosition)
        val isLast = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
        // This measures how much of the first child is still on screen by its end edge. A 200 px
        // item ending at 120 px gives 0.6 and is kept; ending at 80 px gives 0.4, so the next item
        // is chosen. Once the last item is fully visible, no view is returned and no snap happens.
        val relativeVisiblePart = helper.getDecoratedEnd(child).toFloat() / helper.getDecoratedMeasurement(child)
        return if (relativeVisiblePart > 0.5 && isLast.not()) {
            child
        } else if (isLast.not()) {
            layoutManager.findViewByPosition(firstChildPosition + 1)

        } else {
            null
        }
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return requireNotNull(horizontalHelper)
    }

    fun attachToRecyclerView(
        recyclerView: RecyclerView?,
        onPositionChange: (Int) -> Unit
    ) {
        attachToRecyclerView(recyclerView)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                maybeNotifySnapPositionChange(recyclerView, onPositionChange)
            }
        })
    }

    private fun maybeNotifySnapPositionChange(
        recyclerView: RecyclerView,
        onPositionChange: (Int) -> Unit
    ) {
        val snapPosition = getSnapPosition(recyclerView)
        // A NO_POSITION result keeps the stored position, and that stored position is passed to
        // the callback again.
        if (this.snapPosition != snapPosition) {
            if (snapPosition != RecyclerView.NO_POSITION) {
                this.snapPosition = snapPosition
            }

            onPositionChange(this.snapPosition)
        }
    }
}
