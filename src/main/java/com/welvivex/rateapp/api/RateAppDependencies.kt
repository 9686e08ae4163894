/*
 * Dependency set exposing the rate-app check and settings use cases, reached through its
 * companion.
 */
package com.welvivex.rateapp.api

import com.welvivex.base.api.LazySingletonWithProvider

interface RateAppDependencies {

    fun provideRateAppCheckUseCase(): RateAppCheckUseCase

    fun provideRateAppSettingsUseCase(): RateAppSettingsUseCase

    companion object : LazySingletonWithProvider<RateAppDependencies>()
}
