/*
 * Binds a category item by showing its name. A tap anywhere on the row calls the item's click
 * callback, and does nothing when none is set.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_blog_category.*

class BlogCategoryViewHolder(
    override val containerView: View,
) : BaseViewHolder<BlogCategoryAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: BlogCategoryAdapterModel) {
        blogCategoryTitleTextView.text = item.blogCategoryUiModel.name
        containerView.setOnClickListener { item.onBlogCategoryClickListener?.invoke() }
    }
}
