/*
 * Maps each public use case interface, and each repository interface, to its implementation for
 * FitBlComponent. @Binds only aliases one type to another, so Dagger builds the implementation
 * types itself. StepsInteractor backs three interfaces and GoalInteractor backs four.
 */
package com.welvivex.fit.bl

import com.welvivex.fit.api.GoalRangeEventUseCase
import com.welvivex.fit.api.GoalRangeGetUseCase
import com.welvivex.fit.api.StepGoalGetUseCase
import com.welvivex.fit.api.StepGoalResetUseCase
import com.welvivex.fit.api.StepGoalSetUseCase
import com.welvivex.fit.api.StepsGetUseCase
import com.welvivex.fit.api.StepsPermissionsUseCase
import com.welvivex.fit.api.StepsRecordUseCase
import com.welvivex.fit.bl.analytics.GoalRangeEventInteractor
import com.welvivex.fit.bl.google.FitRepository
import com.welvivex.fit.bl.google.FitRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
interface FitDomainBinder {

    /**
     * GoalInteractor gets its GoalRepository through this binding, and StepsInteractor gets its
     * FitRepository through the next one.
     */
    @Binds
    fun provideGoalRepository(impl: GoalRepositoryImpl): GoalRepository

    @Binds
    fun provideFitRepository(impl: FitRepositoryImpl): FitRepository

    /**
     * StepsInteractor has no scope annotation, so each of these three bindings can give a separate
     * instance for every injection rather than one shared object.
     */
    @Binds
    fun provideStepsPermissionsUseCase(impl: StepsInteractor): StepsPermissionsUseCase

    @Binds
    fun provideStepsRecordUseCase(impl: StepsInteractor): StepsRecordUseCase

    @Binds
    fun provideStepsGetUseCase(impl: StepsInteractor): StepsGetUseCase

    /**
     * GoalInteractor is also unscoped, so these four use cases are not backed by a single shared
     * GoalInteractor.
     */
    @Binds
    fun provideStepGoalResetUseCase(impl: GoalInteractor): StepGoalResetUseCase

    @Binds
    fun provideStepGoalSetUseCase(impl: GoalInteractor): StepGoalSetUseCase

    @Binds
    fun provideStepGoalGetUseCase(impl: GoalInteractor): StepGoalGetUseCase

    @Binds
    fun provideGoalRangeGetUseCase(impl: GoalInteractor): GoalRangeGetUseCase

    @Binds
    fun provideGoalRangeEventUseCase(impl: GoalRangeEventInteractor): GoalRangeEventUseCase
}
