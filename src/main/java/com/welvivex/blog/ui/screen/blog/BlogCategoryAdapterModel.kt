/*
 * Wraps a category UI model as a list item that uses the category layout. Its click callback sits
 * outside the constructor, so equality ignores it.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.model.BlogCategoryUiModel

data class BlogCategoryAdapterModel(
    val blogCategoryUiModel: BlogCategoryUiModel,
) : AdapterItemModel(layout = R.layout.item_blog_category) {
    var onBlogCategoryClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): BlogCategoryViewHolder {
        return BlogCategoryViewHolder(view)
    }
}
