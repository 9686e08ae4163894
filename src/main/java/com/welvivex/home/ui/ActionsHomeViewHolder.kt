/*
 * Hosts a nested RecyclerView of action tiles. Init sets up a single-row Flexbox layout, the
 * adapter and dividers once per holder. Each bind then only replaces the items the adapter shows,
 * so rebinding never repeats the layout setup.
 */
package com.welvivex.home.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class ActionsHomeViewHolder(override val containerView: View) :
    BaseViewHolder<ActionsHomeAdapterModel>(containerView), LayoutContainer {

    private val actionsRecyclerView by unsafeLazy { containerView.findViewById<RecyclerView>(R.id.actionsRecyclerView) }
    /**
     * One adapter per holder, created when init first reads it and reused across every bind.
     */
    private val actionsAdapter by lazy { BaseAdapter() }

    init {
        actionsRecyclerView.run {
            // ROW with NOWRAP keeps all child tiles on a single horizontal line.
            layoutManager =
                FlexboxLayoutManager(containerView.context, FlexDirection.ROW, FlexWrap.NOWRAP)
            adapter = actionsAdapter
            val dividerItemDecoration =
                FlexboxItemDecoration(containerView.context).apply {
                    setDrawable(
                        ContextCompat.getDrawable(containerView.context, R.drawable.actions_divider)
                    )
                    // VERTICAL orientation draws the divider between items placed side by side in
                    // the row.
                    setOrientation(FlexboxItemDecoration.VERTICAL)
                }
            addItemDecoration(dividerItemDecoration)
        }
    }

    override fun bind(item: ActionsHomeAdapterModel) {
        // Called on every bind; only the list changes, while the layout manager and decoration set
        // in init stay.
        actionsAdapter.submitList(item.actions)
    }
}
