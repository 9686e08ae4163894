/*
 * Read-side FAQ contract that lists categories, lists one category's articles by id, and searches
 * articles by query. Each call returns a one-shot Single.
 */
package com.welvivex.faq.api

import com.welvivex.faq.api.model.FaqArticle
import com.welvivex.faq.api.model.FaqCategory
import io.reactivex.rxjava3.core.Single

interface FaqGetUseCase {

    fun getCategories(): Single<List<FaqCategory>>

    fun getArticles(categoryId: String): Single<List<FaqArticle>>

    fun search(query: String): Single<List<FaqArticle>>
}
