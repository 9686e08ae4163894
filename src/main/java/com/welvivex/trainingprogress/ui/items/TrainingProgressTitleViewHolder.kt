/*
 * Hosts a horizontal list inside one row. The inner adapter is created once per holder. Each bind
 * hands it the item's titles and, when a position is given, scrolls there.
 */
package com.welvivex.trainingprogress.ui.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.trainingprogress.ui.R

/**
 * The programs' names and dots in one row, scrolled to the program the user follows.
 */
internal class TrainingProgressTitleViewHolder(view: View) :
    BaseViewHolder<TrainingProgressTitleAdapterItem>(view) {

    /**
     * Created once and kept across binds, so a reused holder gets new titles without a new
     * adapter.
     */
    private val titlesAdapter = BaseAdapter()

    init {
        itemView.findViewById<RecyclerView>(R.id.titleRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = titlesAdapter
        }
    }

    override fun bind(item: TrainingProgressTitleAdapterItem) {
        titlesAdapter.submitList(item.items)
        // When initialPosition is null, the scroll stays wherever it was.
        item.initialPosition?.let { itemView.findViewById<RecyclerView>(R.id.titleRecyclerView).scrollToPosition(it) }
    }
}
