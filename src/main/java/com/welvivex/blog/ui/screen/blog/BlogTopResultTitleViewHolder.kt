/*
 * Writes the model's title into the layout's title view, found through synthetic accessors on
 * itemView; nothing else is bound.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.synthetic.main.item_blog_top_result_title.view.*

class BlogTopResultTitleViewHolder(view: View) :
    BaseViewHolder<BlogTopResultTitleAdapterModel>(view) {

    override fun bind(item: BlogTopResultTitleAdapterModel) {
        itemView.title.text = item.title
    }
}
