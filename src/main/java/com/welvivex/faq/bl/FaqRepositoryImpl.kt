/*
 * Calls FaqService and turns each response list into domain models with FaqBlMapper, item by item.
 * The answer call only wraps the flag in a FaqAnswerRequest. Nothing is cached, so every call is a
 * new request.
 */
package com.welvivex.faq.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.faq.api.model.FaqArticle
import com.welvivex.faq.api.model.FaqCategory
import com.welvivex.faq.bl.api.FaqService
import com.welvivex.faq.bl.mapper.FaqBlMapper
import com.welvivex.faq.bl.model.FaqAnswerRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class FaqRepositoryImpl @Inject constructor(
    private val faqService: FaqService,
    private val mapper: FaqBlMapper
) : FaqRepository {

    override fun getCategories(): Single<List<FaqCategory>> =
        faqService.getCategories().map { it.map(mapper::getCategory) }.subscribeOnIo()

    override fun getArticles(categoryId: String): Single<List<FaqArticle>> =
        faqService.getArticles(categoryId).map { it.map(mapper::getArticle) }.subscribeOnIo()

    /**
     * The query goes to the service unchanged, so an empty query is sent as it is.
     */
    override fun search(query: String): Single<List<FaqArticle>> =
        faqService.search(query).map { it.map(mapper::getArticle) }.subscribeOnIo()

    /**
     * Completes without a value; only an error carries information back.
     */
    override fun answer(articleId: String, useful: Boolean): Completable =
        faqService.answer(articleId, FaqAnswerRequest(useful)).subscribeOnIo()
}
