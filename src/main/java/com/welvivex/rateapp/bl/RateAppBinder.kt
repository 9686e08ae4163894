/*
 * Binds the rate-app repository interface to RateAppRepositoryImpl, and both use case interfaces
 * to RateAppInteractor, so one class serves checking and settings.
 */
package com.welvivex.rateapp.bl

import com.welvivex.rateapp.api.RateAppCheckUseCase
import com.welvivex.rateapp.api.RateAppSettingsUseCase
import dagger.Binds
import dagger.Module

@Module
interface RateAppBinder {

    @Binds
    fun provideRateAppRepository(impl: RateAppRepositoryImpl): RateAppRepository

    @Binds
    fun provideRateAppCheckUseCase(impl: RateAppInteractor): RateAppCheckUseCase

    @Binds
    fun provideRateAppSettingsUseCase(impl: RateAppInteractor): RateAppSettingsUseCase
}
