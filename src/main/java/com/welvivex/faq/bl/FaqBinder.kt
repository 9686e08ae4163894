/*
 * Dagger bindings for the FAQ: FaqRepositoryImpl serves as the repository, and FaqInteractor
 * serves both the get and the answer use cases.
 */
package com.welvivex.faq.bl

import com.welvivex.faq.api.FaqArticleAnswerUseCase
import com.welvivex.faq.api.FaqGetUseCase
import dagger.Binds
import dagger.Module

@Module
interface FaqBinder {

    @Binds
    fun provideFaqRepository(impl: FaqRepositoryImpl): FaqRepository

    @Binds
    fun provideFaqGetUseCase(impl: FaqInteractor): FaqGetUseCase

    @Binds
    fun provideFaqArticleAnswerUseCase(impl: FaqInteractor): FaqArticleAnswerUseCase
}
