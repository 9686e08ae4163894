/*
 * Lists the two FAQ use cases the feature needs. The companion extends LazySingletonWithProvider
 * typed to this interface.
 */
package com.welvivex.faq.api

import com.welvivex.base.api.LazySingletonWithProvider

interface FaqDependencies {

    fun provideFaqGetUseCase(): FaqGetUseCase

    fun provideFaqArticleAnswerUseCase(): FaqArticleAnswerUseCase

    companion object : LazySingletonWithProvider<FaqDependencies>()
}
