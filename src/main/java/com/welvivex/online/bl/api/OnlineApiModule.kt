/*
 * Supplies OnlineService by having the injected Retrofit instance generate the interface
 * implementation.
 */
package com.welvivex.online.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class OnlineApiModule {

    @Provides
    fun provideService(retrofit: Retrofit): OnlineService = retrofit.create(OnlineService::class.java)
}
