/*
 * Contract between FaqInteractor and FaqRepositoryImpl: reading the categories, a category's
 * articles and search results, and sending the user's answer on whether an article helped.
 */
package com.welvivex.faq.bl

import com.welvivex.faq.api.model.FaqArticle
import com.welvivex.faq.api.model.FaqCategory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface FaqRepository {

    fun getCategories(): Single<List<FaqCategory>>

    fun getArticles(categoryId: String): Single<List<FaqArticle>>

    fun search(query: String): Single<List<FaqArticle>>

    fun answer(articleId: String, useful: Boolean): Completable
}
