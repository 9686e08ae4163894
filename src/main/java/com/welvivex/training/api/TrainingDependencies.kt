package com.welvivex.training.api

import com.welvivex.base.api.LazySingletonWithProvider

/**
 * Gives the training screens the home training use cases while they depend only on these
 * interfaces.
 */
interface TrainingDependencies {

    fun provideContentGetUseCase(): DataGetUseCase

    fun provideContentLoadUseCase(): DataLoadUseCase

    fun provideDataLoadFlowUseCase(): DataLoadFlowUseCase

    fun provideProgramGetUseCase(): ProgramGetUseCase

    fun provideTrainingGetUseCase(): TrainingGetUseCase

    fun provideTrainingChangeStateUseCase(): TrainingChangeStateUseCase

    fun providePauseChangeStateUseCase(): PauseChangeStateUseCase

    fun provideFinishTrainingUseCase(): FinishTrainingUseCase

    fun provideSpecialTrainingUseCase(): SpecialTrainingUseCase

    fun provideSettingsGetUseCase(): SettingsGetUseCase

    fun provideSettingsSetUseCase(): SettingsSetUseCase

    fun provideVoiceVolumeGetUseCase(): VoiceVolumeGetUseCase

    fun providePlaylistGetUseCase(): PlaylistGetUseCase

    /**
     * Callers reach the shared instance through TrainingDependencies itself, via
     * LazySingletonWithProvider.
     */
    companion object : LazySingletonWithProvider<TrainingDependencies>()
}
