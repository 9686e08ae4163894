/*
 * Groups the factory methods for the history feature's use cases behind one interface.
 */
package com.welvivex.history.api

import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.history.api.analytics.TrainingPlanningEventUseCase

interface HistoryDependencies {
    fun provideHistoryGetUseCase(): HistoryGetUseCase
    fun provideCompletedGetUseCase(): CompletedGetUseCase
    fun provideTrainingPlanningEventUseCase(): TrainingPlanningEventUseCase

    fun providePlanningUseCase(): PlanningUseCase
    fun providePlanningClearNotificationsUseCase(): PlanningClearNotificationsUseCase

    /**
     * The companion extends LazySingletonWithProvider typed to this interface, so that base
     * class's members are called on HistoryDependencies itself.
     */
    companion object: LazySingletonWithProvider<HistoryDependencies>()
}
