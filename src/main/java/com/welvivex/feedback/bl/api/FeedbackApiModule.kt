/*
 * Supplies Dagger with a FeedbackService whose HTTP calls are implemented by the injected Retrofit
 * instance.
 */
package com.welvivex.feedback.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class FeedbackApiModule {

    @Provides
    fun provideFeedbackService(retrofit: Retrofit): FeedbackService {
        return retrofit.create(FeedbackService::class.java)
    }
}
