package com.welvivex.gym.api

import com.welvivex.base.api.LazySingletonWithProvider

/**
 * Gives the gym training screens the gym use cases while they depend only on these interfaces.
 */
interface GymDependencies {

    fun provideGymTrainingGetUseCase(): GymTrainingGetUseCase

    fun provideGymTrainingChangeStateUseCase(): GymTrainingChangeStateUseCase

    /**
     * Callers reach the shared instance through GymDependencies itself, via
     * LazySingletonWithProvider.
     */
    companion object : LazySingletonWithProvider<GymDependencies>()
}
