/*
 * Supplies the Dagger graph with an OnboardingService implementation generated by Retrofit from
 * the service interface.
 */
package com.welvivex.app.onboarding.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class OnboardingApiModule {
    
    @Provides
    fun provideOnboardingService(retrofit: Retrofit): OnboardingService {
        return retrofit.create(OnboardingService::class.java)
    }
}
