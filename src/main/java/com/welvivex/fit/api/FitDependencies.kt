/*
 * Declares the provider methods that other modules use to obtain the fit use cases. FitBlComponent
 * extends this interface, so the Dagger component it builds supplies each method through the
 * bindings in FitDomainBinder.
 */
package com.welvivex.fit.api

import com.welvivex.base.api.LazySingletonWithProvider

interface FitDependencies {
    fun provideStepsPermissionsUseCase(): StepsPermissionsUseCase
    fun provideStepsRecordUseCase(): StepsRecordUseCase
    fun provideStepsGetUseCase(): StepsGetUseCase

    fun provideStepGoalResetUseCase(): StepGoalResetUseCase
    fun provideStepGoalSetUseCase(): StepGoalSetUseCase
    fun provideStepGoalGetUseCase(): StepGoalGetUseCase

    fun provideGoalRangeGetUseCase(): GoalRangeGetUseCase

    fun provideGoalRangeEventUseCase(): GoalRangeEventUseCase

    companion object : LazySingletonWithProvider<FitDependencies>()
}
