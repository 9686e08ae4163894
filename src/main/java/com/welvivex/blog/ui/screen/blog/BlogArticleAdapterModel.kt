/*
 * Wraps an article UI model as a list item that uses the article layout and creates its view
 * holder.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.model.BlogArticleUiModel

data class BlogArticleAdapterModel(
    val blogArticleUiModel: BlogArticleUiModel,
) : AdapterItemModel(layout = R.layout.item_blog_article) {
    /**
     * This property is declared in the body, so the data class equals, hashCode and copy leave it
     * out; the view holder invokes it on tap.
     */
    var onArticleClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): BlogArticleViewHolder {
        return BlogArticleViewHolder(view)
    }
}
