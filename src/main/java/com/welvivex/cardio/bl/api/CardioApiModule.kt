/*
 * Provides CardioService by having the injected Retrofit build an implementation of its annotated
 * interface.
 */
package com.welvivex.cardio.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class CardioApiModule {

    @Provides
    fun provideCardioService(retrofit: Retrofit): CardioService =
        retrofit.create(CardioService::class.java)
}
