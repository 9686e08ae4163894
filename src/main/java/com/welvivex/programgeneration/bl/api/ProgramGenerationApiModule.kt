/*
 * Dagger module that has Retrofit build a ProgramGenerationService from its annotated interface.
 */
package com.welvivex.programgeneration.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ProgramGenerationApiModule {

    @Provides
    fun provideProgramGenerationService(retrofit: Retrofit): ProgramGenerationService =
        retrofit.create(ProgramGenerationService::class.java)
}
