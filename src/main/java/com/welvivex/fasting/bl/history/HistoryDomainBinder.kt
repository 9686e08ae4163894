/*
 * Dagger module that binds the history repository and history use case interfaces to their
 * concrete classes.
 */
package com.welvivex.fasting.bl.history

import com.welvivex.fasting.api.history.HistoryGetUseCase
import dagger.Binds
import dagger.Module

@Module
interface HistoryDomainBinder {
    @Binds
    fun provideHistoryRepository(impl: HistoryRepositoryImpl): HistoryRepository

    @Binds
    fun provideHistoryGetUseCase(impl: HistoryInteractor): HistoryGetUseCase
}
