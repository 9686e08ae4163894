/*
 * Lets Dagger supply an ExcludeExerciseService that Retrofit builds from the interface, creating a
 * new one per injection because no scope annotation is present.
 */
package com.welvivex.excludeexercise.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ExcludeExerciseApiModule {

    @Provides
    fun provideExcludeExerciseService(retrofit: Retrofit): ExcludeExerciseService {
        return retrofit.create(ExcludeExerciseService::class.java)
    }
}
