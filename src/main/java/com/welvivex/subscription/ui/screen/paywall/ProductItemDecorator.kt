package com.welvivex.subscription.ui.screen.paywall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.utils.dip

/**
 * Spaces the rows of a paywall list: every row but the first keeps a gap above it, so product
 * buttons and the texts between them do not touch.
 */
class ProductItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = dip(ITEM_SPACE_DP)
        }
    }

    private companion object {
        const val ITEM_SPACE_DP = 8
    }
}
