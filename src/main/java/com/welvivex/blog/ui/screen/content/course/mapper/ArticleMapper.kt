/*
 * Turns course and article API models into UI models. getArticleTitle builds the course header
 * with a per-article completion mask and attaches the pin callbacks. getArticles maps each article
 * to a row, deciding availability and whether a divider is drawn.
 */
package com.welvivex.blog.ui.screen.content.course.mapper

import android.graphics.Rect
import com.welvivex.blog.api.model.ArticleModel
import com.welvivex.blog.api.model.CourseModel
import com.welvivex.blog.ui.screen.content.course.ArticleTitleAdapterModel
import com.welvivex.blog.ui.screen.content.course.model.ArticleUiModel
import javax.inject.Inject

class ArticleMapper @Inject constructor() {

    fun getArticleTitle(
        course: CourseModel,
        pinAction: (Boolean) -> Unit,
        pinViewBoundsReadyAction: (Rect) -> Unit,
    ): ArticleTitleAdapterModel {
        // The mask has one entry per article that can be done, in list order. For example, [done],
        // [not completable], [not done] gives [true, false].
        return ArticleTitleAdapterModel(
            title = course.title,
            description = course.description,
            finishedArticlesMask = course.articleList
                .filter { it.canBeDone }
                .map { it.isDone },
            pinned = course.pinned,
        ).apply {
            // The callbacks are set after construction, so the adapter model carries them outside
            // its constructor.
            this.pinAction = pinAction
            this.pinViewBoundsReadyAction = pinViewBoundsReadyAction
        }
    }

    fun getArticles(
        articles: List<ArticleModel>,
        isContentAvailable: Boolean
    ): List<ArticleUiModel> {
        // Only index 0 gets false, so every row except the first shows a divider.
        return articles.mapIndexed { i, it ->
            it.map(isContentAvailable, i > 0)
        }
    }

    /**
     * A free article is always available; a paid one is available only when isContentAvailable is
     * true. A null description becomes an empty string.
     */
    private fun ArticleModel.map(isContentAvailable: Boolean, needShowDivider: Boolean) =
        ArticleUiModel(
            id = id,
            title = title,
            description = description ?: "",
            image = imageUrl,
            isAvailable = !isPaid || isContentAvailable,
            isPaid = isPaid,
            targetUrl = targetUrl,
            needShowDivider = needShowDivider,
            isDone = isDone,
            canBeDone = canBeDone,
        )

}
