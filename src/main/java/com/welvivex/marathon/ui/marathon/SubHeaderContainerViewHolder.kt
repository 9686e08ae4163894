/*
 * Shows sub-header items as a two-column grid nested inside one row of an outer list. The grid's
 * layout manager asks MarathonSubHeaderAdapter for each position's span size, so the adapter
 * decides how many columns each item covers. Setup happens once in init, and bind only submits the
 * item's models.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.MarathonSubHeaderAdapter
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class SubHeaderContainerViewHolder(override val containerView: View) : BaseViewHolder<SubHeaderContainerAdapterModel>(containerView),
    LayoutContainer {

    private val marathonSubHeaderRecycler by unsafeLazy { containerView.findViewById<RecyclerView>(R.id.marathonSubHeaderRecycler) }
    internal val marathonSubHeaderAdapter: MarathonSubHeaderAdapter by lazy { MarathonSubHeaderAdapter() }
    private val marathonSubHeaderLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(containerView.context, SPAN_COUNT).also { manager ->
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With SPAN_COUNT 2, a span size of 2 fills a whole grid row and a span size of 1
                // takes half of it.
                override fun getSpanSize(position: Int): Int = marathonSubHeaderAdapter.getSpanSize(position)
            }
        }
    }

    init {
        with(marathonSubHeaderRecycler) {
            adapter = marathonSubHeaderAdapter
            layoutManager = marathonSubHeaderLayoutManager
        }
    }

    override fun bind(item: SubHeaderContainerAdapterModel) {
        marathonSubHeaderAdapter.submitList(item.adapterModels)
    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}
