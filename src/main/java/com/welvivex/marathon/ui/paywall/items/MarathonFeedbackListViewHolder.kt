/*
 * Shows a group of nested rows inside a ViewPager2 that sits within one list row. On each bind the
 * pager gets a new BaseAdapter filled with the item's list, a margin between pages and an
 * offscreen page limit, so each grouped row sets up its own paging.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.dip
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonFeedbackListViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonFeedbackListAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonFeedbackListAdapterItem) {
        containerView.findViewById<ViewPager2>(R.id.feedbackViewPager).run {
            // A new adapter is made on every bind and given this item's list, so no adapter is
            // shared between rows.
            adapter = BaseAdapter().apply { submitList(item.items) }
            setPageTransformer(
                MarginPageTransformer(DIVIDER_OFFSET.dip())
            )
            // With a limit of 1, one page on each side of the current page is kept built and laid
            // out, so the next page is ready when the user swipes.
            setOffscreenPageLimit(MAX_ITEMS_COUNT)
        }
    }

    private companion object {
        const val MAX_ITEMS_COUNT = 1
        const val DIVIDER_OFFSET: Int = 16
    }
}
