/*
 * Binds the analytics use case and repository interfaces to their implementations for Dagger, and
 * also includes AnalyticsModule's bindings.
 */
package com.welvivex.analytics.common.bl

import com.welvivex.analytics.common.api.AnalyticsUseCase

import dagger.Binds
import dagger.Module

@Module(includes = [AnalyticsModule::class])
interface AnalyticsBinder {

    @Binds
    fun provideAnalyticsUseCase(impl: AnalyticsInteractor): AnalyticsUseCase

    @Binds
    fun provideAnalyticsRepository(impl: AnalyticsRepositoryImpl): AnalyticsRepository

}
