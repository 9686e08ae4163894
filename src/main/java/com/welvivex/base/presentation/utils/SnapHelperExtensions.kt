package com.welvivex.base.presentation.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Adapter position of the view this snap helper snaps to in [recyclerView], or NO_POSITION.
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * Attaches [snapHelper] and calls [onSnapPositionChange] whenever scrolling brings another item
 * to the snap position.
 */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    onSnapPositionChange: (position: Int) -> Unit
) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var snapPosition = RecyclerView.NO_POSITION

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val position = snapHelper.getSnapPosition(recyclerView)
            if (position != RecyclerView.NO_POSITION && position != snapPosition) {
                snapPosition = position
                onSnapPositionChange(position)
            }
        }
    })
}
