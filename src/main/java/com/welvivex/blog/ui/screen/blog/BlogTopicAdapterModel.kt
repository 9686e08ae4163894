/*
 * Adapter model for a titled topic that carries its own list of child adapter items, bound by
 * BlogTopicViewHolder.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R

data class BlogTopicAdapterModel(val title: String, val items: List<AdapterItemModel>) :
    AdapterItemModel(R.layout.item_blog_topic) {

    override fun viewHolder(view: View): BlogTopicViewHolder =
        BlogTopicViewHolder(view)
}
