/*
 * Dagger module supplying the form service, generated by the injected Retrofit instance.
 */
package com.welvivex.marathon.bl.api

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class FormApiModule {

    @Provides
    fun provideFormService(retrofit: Retrofit): FormService = retrofit.create(FormService::class.java)
}
