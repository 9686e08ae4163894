/*
 * Creates both Retrofit interfaces from the app's Retrofit; the providers are unscoped, so each
 * injection calls create again.
 */
package com.welvivex.training.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class TrainingApiModule {

    @Provides
    fun provideTrainingService(retrofit: Retrofit): TrainingService =
        retrofit.create(TrainingService::class.java)

    @Provides
    fun provideContentService(retrofit: Retrofit): ContentService =
        retrofit.create(ContentService::class.java)
}
