/*
 * Lets Dagger supply SettingsService by having the injected Retrofit instance build an
 * implementation of that interface.
 */
package com.welvivex.settings.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class SettingsApiModule {

    @Provides
    fun provideSettingsService(
        retrofit: Retrofit,
    ): SettingsService =
        retrofit.create(SettingsService::class.java)

}
