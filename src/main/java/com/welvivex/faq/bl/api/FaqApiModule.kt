/*
 * Provides FaqService as a Retrofit proxy built from the Retrofit instance the component receives.
 */
package com.welvivex.faq.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class FaqApiModule {

    @Provides
    fun provideFaqService(retrofit: Retrofit): FaqService = retrofit.create(FaqService::class.java)
}
