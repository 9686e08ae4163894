/*
 * Binds a titled horizontal list: each bind submits the nested models to one holder-owned
 * BaseAdapter, attaches that adapter to the RecyclerView, scrolls to the model's initial index and
 * attaches a gravity snap helper.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.GravitySnapHelper

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_details_view_pager_list.*

class MarathonViewPagerListViewHolder(
    override val containerView: View,
) : BaseViewHolder<MarathonViewPagerListAdapterItem>(containerView), LayoutContainer {

    // Created once per holder and reused across binds, like the adapter below.
    private val snapHelper by lazy { GravitySnapHelper() }

    private val adapter by lazy { BaseAdapter() }

    override fun bind(item: MarathonViewPagerListAdapterItem) {
        titleTextView.text = item.title

        extraTextView.setOnClickListener { item.onAllClickListener?.invoke() }

        adapter.run {
            submitList(item.items)
        }
        recyclerView.apply {
            adapter = this@MarathonViewPagerListViewHolder.adapter
        }
        // Runs on every bind, so a recycled holder starts at initialIndex instead of the previous
        // item's scroll position.
        recyclerView.scrollToPosition(item.initialIndex)

        snapHelper.attachToRecyclerView(recyclerView)
    }
}
