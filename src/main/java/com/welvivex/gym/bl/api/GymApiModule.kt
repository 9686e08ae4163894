/*
 * Dagger module that supplies GymService by having the injected Retrofit instance implement the
 * interface.
 */
package com.welvivex.gym.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal class GymApiModule {

    @Provides
    fun provideGymService(retrofit: Retrofit): GymService =
        retrofit.create(GymService::class.java)
}
