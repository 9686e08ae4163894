package com.welvivex.base.presentation.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items of a horizontal list over each other: each item after the first is moved
 * [overlap] pixels onto the one before it (the stacked avatars).
 */
class OverlapDecoration(private val overlap: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = -overlap
    }
}
