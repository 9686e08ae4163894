/*
 * Lets Dagger supply ExcludeInventoryService by having Retrofit generate it; being unscoped, each
 * injection calls create again.
 */
package com.welvivex.excludeinventory.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ExcludeInventoryApiModule {

    @Provides
    fun provideExcludeInventoryService(retrofit: Retrofit): ExcludeInventoryService =
        retrofit.create(ExcludeInventoryService::class.java)
}
