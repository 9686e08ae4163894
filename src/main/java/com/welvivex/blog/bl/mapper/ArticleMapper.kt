/*
 * Copies an article response into an ArticleModel, dropping videoUrl, isArticle, tags and weight.
 */
package com.welvivex.blog.bl.mapper

import com.welvivex.blog.api.model.ArticleModel
import com.welvivex.blog.bl.model.ArticleResponse
import javax.inject.Inject

class ArticleMapper @Inject constructor() {

    fun getArticleModel(articleResponse: ArticleResponse): ArticleModel {
        // The arguments are positional, so their order must match ArticleModel's constructor;
        // swapping two Booleans would still compile.
        return ArticleModel(
            articleResponse.id,
            articleResponse.title,
            articleResponse.description,
            articleResponse.imageUrl,
            articleResponse.targetUrl,
            articleResponse.isPaid,
            articleResponse.isDone,
            articleResponse.canBeDone,
        )
    }
}
