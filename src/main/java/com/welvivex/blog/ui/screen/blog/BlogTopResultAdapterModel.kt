/*
 * Adapter model for a clickable top-result row. Its onClick is assigned after construction and
 * invoked by BlogTopResultViewHolder.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R

data class BlogTopResultAdapterModel(val title: String) :
    AdapterItemModel(R.layout.item_blog_top_result) {

    var onClick: (() -> Unit)? = null

    override fun viewHolder(view: View): BlogTopResultViewHolder =
        BlogTopResultViewHolder(view)
}
