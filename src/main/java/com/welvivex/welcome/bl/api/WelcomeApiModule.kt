/*
 * Dagger module that creates the auth endpoints from the shared Retrofit instance; having no
 * scope, it builds a new one on each injection.
 */
package com.welvivex.welcome.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class WelcomeApiModule {

    @Provides
    fun provideAuthService(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }
}
