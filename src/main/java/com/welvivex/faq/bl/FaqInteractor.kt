/*
 * Serves both FAQ use cases by handing each call to FaqRepository unchanged, so the results,
 * threading and errors are the repository's.
 */
package com.welvivex.faq.bl

import com.welvivex.faq.api.FaqArticleAnswerUseCase
import com.welvivex.faq.api.FaqGetUseCase
import com.welvivex.faq.api.model.FaqArticle
import com.welvivex.faq.api.model.FaqCategory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class FaqInteractor @Inject constructor(
    private val faqRepository: FaqRepository
) : FaqGetUseCase, FaqArticleAnswerUseCase {

    override fun getCategories(): Single<List<FaqCategory>> = faqRepository.getCategories()

    override fun getArticles(categoryId: String): Single<List<FaqArticle>> = faqRepository.getArticles(categoryId)

    override fun search(query: String): Single<List<FaqArticle>> = faqRepository.search(query)

    /**
     * FaqArticleActivity passes the id of the article it shows.
     */
    override fun answer(categoryId: String, useful: Boolean): Completable = faqRepository.answer(categoryId, useful)
}
