/*
 * Dagger module supplying the marathon service, generated by the injected Retrofit instance.
 */
package com.welvivex.marathon.bl.api

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class MarathonApiModule {

    @Provides
    fun provideMarathonService(retrofit: Retrofit): MarathonService =
        retrofit.create(MarathonService::class.java)
}
