/*
 * Shows a row of stories in a nested RecyclerView. Each holder owns one adapter, attached once at
 * construction, and every bind replaces that adapter's contents with the item's story list.
 */
package com.welvivex.stories.ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.stories.ui.R
import kotlinx.android.extensions.LayoutContainer

class StoryListHomeViewHolder(
    override val containerView: View
) : BaseViewHolder<StoryListHomeAdapterItem>(containerView), LayoutContainer {

    private val storiesRecycler by unsafeLazy { containerView.findViewById<RecyclerView>(R.id.recyclerView) }
    private val storiesAdapter by lazy { BaseAdapter() }

    init {
        // Runs once per holder instead of in bind, so rebinding reuses the same adapter.
        storiesRecycler.adapter = storiesAdapter
    }

    override fun bind(item: StoryListHomeAdapterItem) {
        storiesAdapter.submitList(item.stories)
    }
}
