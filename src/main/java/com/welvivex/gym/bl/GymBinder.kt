package com.welvivex.gym.bl

import com.welvivex.gym.api.GymTrainingChangeStateUseCase
import com.welvivex.gym.api.GymTrainingGetUseCase
import dagger.Binds
import dagger.Module

/**
 * Both use cases are the one scoped interactor, so a state change reaches those who observe the
 * training.
 */
@Module
internal interface GymBinder {

    @Binds
    fun provideGymTrainingRepository(impl: GymTrainingRepositoryImpl): GymTrainingRepository

    @Binds
    fun provideGymTrainingGetUseCase(impl: GymTrainingInteractor): GymTrainingGetUseCase

    @Binds
    fun provideGymTrainingChangeStateUseCase(impl: GymTrainingInteractor): GymTrainingChangeStateUseCase
}
