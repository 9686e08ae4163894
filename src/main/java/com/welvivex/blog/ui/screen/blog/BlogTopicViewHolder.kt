/*
 * Binds one topic row by setting its title and feeding the topic's items to a nested RecyclerView;
 * the adapter and snap helper are created once per holder and reused on every bind.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.GravitySnapHelper
import com.welvivex.blog.ui.R

class BlogTopicViewHolder(view: View): BaseViewHolder<BlogTopicAdapterModel>(view) {

    /**
     * Lazy, so one snap helper per holder, reattached to the same RecyclerView on each bind.
     */
    private val snapHelper: GravitySnapHelper by lazy { GravitySnapHelper() }
    private val adapter: BaseAdapter2 by lazy { BaseAdapter2() }

    override fun bind(item: BlogTopicAdapterModel) {
        itemView.findViewById<TextView>(R.id.title).text = item.title
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        adapter.submitList(item.items)
        recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(recyclerView)
    }
}
