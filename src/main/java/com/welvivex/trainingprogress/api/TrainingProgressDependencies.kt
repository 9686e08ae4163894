package com.welvivex.trainingprogress.api

import com.welvivex.base.api.LazySingletonWithProvider

/**
 * Gives the training programs screens their use cases while they depend only on these interfaces.
 */
interface TrainingProgressDependencies {

    fun provideTrainingProgressUseCase(): TrainingProgressUseCase

    fun provideTrainingProgressEventUseCase(): TrainingProgressEventUseCase

    /**
     * Callers reach the shared instance through TrainingProgressDependencies itself, via
     * LazySingletonWithProvider.
     */
    companion object : LazySingletonWithProvider<TrainingProgressDependencies>()
}
