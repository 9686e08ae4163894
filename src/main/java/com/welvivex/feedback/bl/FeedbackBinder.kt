/*
 * Binds the feedback repository and use case interfaces to their implementations in the feedback
 * graph.
 */
package com.welvivex.feedback.bl

import com.welvivex.feedback.api.FeedbackUseCase
import dagger.Binds
import dagger.Module

@Module
interface FeedbackBinder {

    @Binds
    fun provideFeedbackRepository(impl: FeedbackRepositoryImpl): FeedbackRepository

    @Binds
    fun provideFeedbackUseCase(impl: FeedbackInteractor): FeedbackUseCase
}
