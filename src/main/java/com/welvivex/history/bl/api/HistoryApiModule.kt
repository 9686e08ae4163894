/*
 * Provides HistoryService as a Retrofit implementation built from the injected Retrofit.
 */
package com.welvivex.history.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class HistoryApiModule {

    @Provides
    fun provideHistoryService(retrofit: Retrofit): HistoryService =
        retrofit.create(HistoryService::class.java)
}
