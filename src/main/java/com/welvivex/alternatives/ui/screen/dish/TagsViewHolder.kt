/*
 * Shows all tags of a dish in one row by nesting a RecyclerView with its own BaseAdapter, wired
 * once at construction so each bind only submits the new list.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import kotlinx.android.extensions.LayoutContainer

class TagsViewHolder(override val containerView: View) :
    BaseViewHolder<TagsAdapterModel>(containerView),
    LayoutContainer {

    /**
     * Each holder owns its adapter, so rows never share inner items.
     */
    private val tagsAdapter: BaseAdapter by lazy { BaseAdapter() }
    private val dishTagsRecycler by unsafeLazy<RecyclerView> { containerView.findViewById(R.id.dishTagsRecycler) }

    init {
        dishTagsRecycler.apply {
            // ROW with WRAP lays tags left to right and continues them on a new line when the row
            // is full.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = tagsAdapter
        }
    }

    override fun bind(item: TagsAdapterModel) {
        tagsAdapter.submitList(item.tags)
    }
}
