/*
 * Tells Dagger which implementation serves each history interface. @Binds only hands out the given
 * class.
 */
package com.welvivex.history.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.history.api.CompletedGetUseCase
import com.welvivex.history.api.HistoryGetUseCase
import com.welvivex.history.api.PlanningClearNotificationsUseCase
import com.welvivex.history.api.PlanningUseCase
import com.welvivex.history.api.analytics.TrainingPlanningEventUseCase
import com.welvivex.history.bl.analytics.TrainingPlanningEventInteractor
import dagger.Binds
import dagger.Module

@Module
internal interface HistoryBinder {

    /**
     * Scoped: the repository collects quick successive saves into one.
     */
    @PerDomain
    @Binds
    fun provideTrainingPlanningRepository(impl: TrainingPlanningRepositoryImpl): TrainingPlanningRepository

    /**
     * Neither this binding nor HistoryRepositoryImpl has a scope, so each injection gets a new
     * instance.
     */
    @Binds
    fun provideHistoryRepository(impl: HistoryRepositoryImpl): HistoryRepository

    @Binds
    fun provideHistoryGetUseCase(impl: HistoryInteractor): HistoryGetUseCase

    @Binds
    fun provideCompletedGetUseCase(impl: CompletedInteractor): CompletedGetUseCase

    @Binds
    fun provideTrainingPlanningEventUseCase(impl: TrainingPlanningEventInteractor): TrainingPlanningEventUseCase

    /**
     * PlanningInteractor serves both planning interfaces through unscoped bindings, so each gets
     * its own instance. Both instances still share the one scoped planning repository.
     */
    @Binds
    fun providePlanningUseCase(impl: PlanningInteractor): PlanningUseCase

    @Binds
    fun providePlanningClearNotificationsUseCase(impl: PlanningInteractor): PlanningClearNotificationsUseCase
}
