/*
 * Shows a top-result title and forwards taps on it to the model's onClick.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.synthetic.main.item_blog_top_result.view.*

class BlogTopResultViewHolder(view: View) : BaseViewHolder<BlogTopResultAdapterModel>(view) {

    override fun bind(item: BlogTopResultAdapterModel) {
        itemView.title.text = item.title
        // Only the title view is clickable. Rebinding replaces the listener, so recycled rows call
        // the current item.
        itemView.title.setOnClickListener { item.onClick?.invoke() }
    }
}
