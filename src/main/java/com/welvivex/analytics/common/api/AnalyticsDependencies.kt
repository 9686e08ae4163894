/*
 * Declares what the analytics module needs from its host: both SDK initializers, the analytics use
 * case and the repository. Its companion is a LazySingletonWithProvider over this interface.
 */
package com.welvivex.analytics.common.api

import com.welvivex.analytics.common.AFInitializer
import com.welvivex.analytics.common.MyTrackerInitializer
import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.base.api.LazySingletonWithProvider

interface AnalyticsDependencies {

    fun provideAfInitializer(): AFInitializer

    fun provideMyTrackerInitializer(): MyTrackerInitializer

    fun provideAnalyticsUseCase(): AnalyticsUseCase

    fun provideAnalyticsRepository(): AnalyticsRepository

    companion object : LazySingletonWithProvider<AnalyticsDependencies>()
}
