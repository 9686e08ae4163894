/*
 * Model for a topic tile whose layout depends on where it is shown. A single
 * BlogTopicItemViewHolder binds either layout.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R

/**
 * With fromSearch true the layout is item_blog_search_item, otherwise item_blog_topic_item. The
 * holder's id lookups expect the same views in both.
 */
data class BlogTopicItemAdapterModel(
    val id: String,
    val locked: Boolean,
    val course: Boolean,
    val image: String,
    val fromSearch: Boolean,
    val pinned: Boolean
) : AdapterItemModel(
    if (fromSearch) R.layout.item_blog_search_item
    else R.layout.item_blog_topic_item
) {

    var onClick: (() -> Unit)? = null

    override fun viewHolder(view: View): BlogTopicItemViewHolder =
        BlogTopicItemViewHolder(view)
}
