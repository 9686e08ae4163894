/*
 * Dagger module that creates a SubscriptionsService from the injected Retrofit instance on each
 * provision.
 */
package com.welvivex.subscription.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class SubscriptionsApiModule {
    @Provides
    fun provideSubscriptionsService(retrofit: Retrofit): SubscriptionsService {
        return retrofit.create(SubscriptionsService::class.java)
    }
}
