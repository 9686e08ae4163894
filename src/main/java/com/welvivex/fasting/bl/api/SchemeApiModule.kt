/*
 * Provides the Retrofit-generated SchemeService to Dagger from the graph's Retrofit instance,
 * separately from FastingApiModule.
 */
package com.welvivex.fasting.bl.api

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
internal class SchemeApiModule {

    @Provides
    fun provideSchemeService(retrofit: Retrofit): SchemeService {
        return retrofit.create(SchemeService::class.java)
    }
}
