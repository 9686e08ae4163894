/*
 * Contract for recording a useful or not-useful answer for an id, completing without a value.
 */
package com.welvivex.faq.api

import io.reactivex.rxjava3.core.Completable

interface FaqArticleAnswerUseCase {

    fun answer(categoryId: String, useful: Boolean): Completable
}
