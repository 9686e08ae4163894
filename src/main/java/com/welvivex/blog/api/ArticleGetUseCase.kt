package com.welvivex.blog.api

import com.welvivex.blog.api.model.ArticleModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ArticleGetUseCase {

    fun getArticleTargetUrlById(articleId: String): Single<ArticleModel>

    /**
     * courseId is the course the article was opened from; null for an article read on its own.
     */
    fun doneContent(articleId: String, courseId: String? = null): Completable

    fun undoneContent(articleId: String, courseId: String? = null): Completable
}
