/*
 * Supplies the feedback use case; callers reach the shared instance through
 * LazySingletonWithProvider.
 */
package com.welvivex.feedback.api

import com.welvivex.base.api.LazySingletonWithProvider

interface FeedbackDependencies {

    fun provideFeedbackUseCase(): FeedbackUseCase

    companion object : LazySingletonWithProvider<FeedbackDependencies>()
}
