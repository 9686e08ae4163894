/*
 * Shows one history row that holds a horizontal strip of highlight cells in a nested RecyclerView.
 * The constructor sets up that inner list once, with a single-line flexbox layout, its own adapter
 * and a divider drawn between cells. Each bind only passes the row's highlight models to that
 * adapter, so a recycled holder keeps the same inner list.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.bind
import com.welvivex.history.ui.R
import kotlinx.android.extensions.LayoutContainer

class HistoryHighlightContainerViewHolder(override val containerView: View) : BaseViewHolder<HistoryHighlightContainerAdapterModel>(containerView), LayoutContainer {

    /**
     * Lazy, but first touched in init, so each holder owns exactly one inner adapter for its whole
     * life.
     */
    private val highlightsAdapter: BaseAdapter by lazy { BaseAdapter() }

    init {
        bind<RecyclerView>(R.id.historyHighlightRecyclerView).value.apply {
            // NOWRAP keeps every highlight on one line instead of flowing onto new lines.
            val flexBoxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)

            layoutManager = flexBoxLayoutManager
            adapter = highlightsAdapter

            addItemDecoration(FlexboxItemDecoration(context).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.highlight_divider))
                setOrientation(FlexboxItemDecoration.VERTICAL)
            })
        }
    }

    override fun bind(item: HistoryHighlightContainerAdapterModel) {
        // The adapter works out its new contents from this list; the layout and divider set in
        // init stay as they are.
        highlightsAdapter.submitList(item.highlightAdapterModels)
    }

}
