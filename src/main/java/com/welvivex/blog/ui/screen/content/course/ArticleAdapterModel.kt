/*
 * One lesson row of the course list. The click listener is set after construction and sits outside
 * the constructor, so it takes no part in data-class equality.
 */
package com.welvivex.blog.ui.screen.content.course

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.content.course.model.ArticleUiModel

/** A lesson of the course. */
data class ArticleAdapterModel(val articleUiModel: ArticleUiModel) : AdapterItemModel(R.layout.item_course_article) {

    var onArticleClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): ArticleViewHolder = ArticleViewHolder(view)
}
