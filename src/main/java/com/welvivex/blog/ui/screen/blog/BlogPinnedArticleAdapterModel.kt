/*
 * Pairs a BlogArticleUiModel with the pinned-article row layout and builds the
 * BlogPinnedArticleViewHolder that binds it.
 */
package com.welvivex.blog.ui.screen.blog

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.blog.model.BlogArticleUiModel

data class BlogPinnedArticleAdapterModel(val blogArticleUiModel: BlogArticleUiModel) :
    AdapterItemModel(R.layout.item_blog_pinned_article) {

    /**
     * Declared in the body, so it takes no part in the data class's equals, hashCode or copy.
     */
    var onArticleClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): BlogPinnedArticleViewHolder =
        BlogPinnedArticleViewHolder(view)
}
