/*
 * Dagger module that binds each training progress interface to its implementation, so any request
 * for the interface receives the interactor.
 */
package com.welvivex.trainingprogress.bl

import com.welvivex.trainingprogress.api.TrainingProgressEventUseCase
import com.welvivex.trainingprogress.api.TrainingProgressUseCase
import com.welvivex.trainingprogress.bl.analytics.TrainingProgressEventInteractor
import dagger.Binds
import dagger.Module

@Module
interface TrainingProgressBinder {

    @Binds
    fun provideTrainingProgressUseCase(impl: TrainingProgressInteractor): TrainingProgressUseCase

    @Binds
    fun provideTrainingProgressEventUseCase(impl: TrainingProgressEventInteractor): TrainingProgressEventUseCase
}
