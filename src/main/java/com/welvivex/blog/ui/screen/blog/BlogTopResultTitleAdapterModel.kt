/*
 * Adapter model holding only a title, bound by BlogTopResultTitleViewHolder. Unlike the top-result
 * row, it has no click callback.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R

data class BlogTopResultTitleAdapterModel(val title: String) :
    AdapterItemModel(R.layout.item_blog_top_result_title) {

    override fun viewHolder(view: View): BlogTopResultTitleViewHolder =
        BlogTopResultTitleViewHolder(view)
}
