/*
 * Provides the Retrofit-generated FastingService to Dagger, built from whatever Retrofit instance
 * the graph supplies.
 */
package com.welvivex.fasting.bl.api

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
internal class FastingApiModule {

    @Provides
    fun provideFastingService(retrofit: Retrofit): FastingService {
        return retrofit.create(FastingService::class.java)
    }
}
