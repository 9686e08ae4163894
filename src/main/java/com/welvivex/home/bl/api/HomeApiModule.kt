/*
 * Exposes HomeService for injection, with the implementation created by the injected Retrofit
 * instance.
 */
package com.welvivex.home.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class HomeApiModule {

    @Provides
    fun provideHomeService(
        retrofit: Retrofit
    ): HomeService = retrofit.create(HomeService::class.java)
}
