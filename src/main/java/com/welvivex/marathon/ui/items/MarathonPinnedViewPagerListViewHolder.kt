/*
 * Binds a day-plan row. The title and date go to text views, and the item's child models are
 * submitted to a nested view pager through one adapter kept for each view holder.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import androidx.viewpager2.widget.MarginPageTransformer
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.dip
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_details_pinned_view_pager_list.view.dayPlanCountTextView
import kotlinx.android.synthetic.main.item_marathon_details_pinned_view_pager_list.view.dayPlanDateTextView
import kotlinx.android.synthetic.main.item_marathon_details_pinned_view_pager_list.view.dayPlanViewPager

class MarathonPinnedViewPagerListViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonPinnedViewPagerListAdapterItem>(containerView), LayoutContainer {

    /**
     * Lazy, so the adapter is created on the first bind and then reused each time this holder is
     * rebound.
     */
    val adapter by lazy { BaseAdapter() }

    override fun bind(item: MarathonPinnedViewPagerListAdapterItem) {
        containerView.apply {
            dayPlanCountTextView.text = item.title
            dayPlanDateTextView.text = item.date
            dayPlanViewPager.adapter = adapter.apply { submitList(item.items) }
            // dip(12) sets the gap between pages, and an offscreenPageLimit of 1 keeps one page on
            // each side of the current one ready.
            dayPlanViewPager.setPageTransformer(MarginPageTransformer(dip(12)))
            dayPlanViewPager.offscreenPageLimit = 1
        }
    }
}
