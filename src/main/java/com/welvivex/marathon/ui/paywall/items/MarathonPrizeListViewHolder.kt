/*
 * Shows a nested list of prize rows inside one outer row. Each bind builds a fresh row-direction,
 * no-wrap flexbox layout manager and a divider decoration. It then hands the row's children to one
 * adapter, which is created lazily and kept for the whole life of this holder.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_prize_list.*

class MarathonPrizeListViewHolder(
    override val containerView: View
) : BaseViewHolder<MarathonPrizeListAdapterItem>(containerView), LayoutContainer {

    val adapter: BaseAdapter by lazy { BaseAdapter() }

    override fun bind(item: MarathonPrizeListAdapterItem) {
        val layoutManager = FlexboxLayoutManager(containerView.context, FlexDirection.ROW, FlexWrap.NOWRAP)
        val flexboxItemDecoration = FlexboxItemDecoration(containerView.context)
        flexboxItemDecoration.setDrawable(ContextCompat.getDrawable(containerView.context, R.drawable.prize_divider))
        flexboxItemDecoration.setOrientation(FlexboxItemDecoration.VERTICAL)

        pricesRecycler.layoutManager = layoutManager
        // The decoration is added only when the recycler has none, so rebinding a recycled holder
        // does not stack dividers; the one built on each later bind is simply dropped.
        if (pricesRecycler.itemDecorationCount == 0) pricesRecycler.addItemDecoration(flexboxItemDecoration)
        pricesRecycler.adapter = adapter.also { it.submitList(item.items) }
    }
}
