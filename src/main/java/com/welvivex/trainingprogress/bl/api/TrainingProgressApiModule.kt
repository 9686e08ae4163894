/*
 * Dagger module that supplies TrainingProgressService as the implementation Retrofit generates
 * from that interface.
 */
package com.welvivex.trainingprogress.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class TrainingProgressApiModule {

    @Provides
    fun provideTrainingProgressService(retrofit: Retrofit): TrainingProgressService {
        return retrofit.create(TrainingProgressService::class.java)
    }
}
