/*
 * Tells Dagger which concrete class answers each repository and use case interface, by binding
 * rather than by construction code. Several interfaces share one class. DataInteractor serves
 * content get and load, and SettingsInteractor serves three settings use cases. TrainingInteractor
 * serves five training use cases, and DataLoadFlowRepo serves both the progress writer and the
 * progress flow.
 */
package com.welvivex.training.bl

import com.welvivex.training.api.DataGetUseCase
import com.welvivex.training.api.DataLoadFlowUseCase
import com.welvivex.training.api.DataLoadUseCase
import com.welvivex.training.api.FinishTrainingUseCase
import com.welvivex.training.api.PauseChangeStateUseCase
import com.welvivex.training.api.PlaylistGetUseCase
import com.welvivex.training.api.ProgramGetUseCase
import com.welvivex.training.api.SettingsGetUseCase
import com.welvivex.training.api.SettingsSetUseCase
import com.welvivex.training.api.SpecialTrainingUseCase
import com.welvivex.training.api.TrainingChangeStateUseCase
import com.welvivex.training.api.TrainingGetUseCase
import com.welvivex.training.api.VoiceVolumeGetUseCase
import dagger.Binds
import dagger.Module

/**
 * TrainingInteractor is scoped, so the use cases bound to it share the one active training.
 */
@Module
internal interface TrainingBinder {

    @Binds
    fun provideDataRepository(impl: DataRepositoryImpl): DataRepository

    /**
     * DataLoadFlowRepo is provided by TrainingDataLoadComponent, so the side that publishes
     * progress through DataProgressCacheRepository and the side that reads it through
     * DataLoadFlowUseCase reach the same object.
     */
    @Binds
    fun provideDataProgressCacheRepository(impl: DataLoadFlowRepo): DataProgressCacheRepository

    @Binds
    fun provideTrainingRepository(impl: TrainingRepositoryImpl): TrainingRepository

    @Binds
    fun provideTrainingCacheRepository(impl: TrainingCacheRepositoryImpl): TrainingCacheRepository

    /**
     * DataInteractor carries no scope, so Dagger may create a separate instance for each of its
     * two bindings; it keeps no state besides its injected collaborators.
     */
    @Binds
    fun provideContentGetUseCase(impl: DataInteractor): DataGetUseCase

    @Binds
    fun provideContentLoadUseCase(impl: DataInteractor): DataLoadUseCase

    @Binds
    fun provideDataLoadFlowUseCase(impl: DataLoadFlowRepo): DataLoadFlowUseCase

    @Binds
    fun provideProgramGetUseCase(impl: ProgramInteractor): ProgramGetUseCase

    @Binds
    fun provideTrainingGetUseCase(impl: TrainingInteractor): TrainingGetUseCase

    @Binds
    fun provideTrainingChangeStateUseCase(impl: TrainingInteractor): TrainingChangeStateUseCase

    @Binds
    fun providePauseChangeStateUseCase(impl: TrainingInteractor): PauseChangeStateUseCase

    @Binds
    fun provideFinishTrainingUseCase(impl: TrainingInteractor): FinishTrainingUseCase

    @Binds
    fun provideSpecialTrainingUseCase(impl: TrainingInteractor): SpecialTrainingUseCase

    @Binds
    fun provideSettingsGetUseCase(impl: SettingsInteractor): SettingsGetUseCase

    @Binds
    fun provideSettingsSetUseCase(impl: SettingsInteractor): SettingsSetUseCase

    @Binds
    fun provideVoiceVolumeGetUseCase(impl: SettingsInteractor): VoiceVolumeGetUseCase

    /**
     * PlaylistInteractor and SettingsInteractor both read TrainingSettingsRepository, so one
     * settings save can change the playlist, the music volume and the voice volume streams.
     */
    @Binds
    fun providePlaylistGetUseCase(impl: PlaylistInteractor): PlaylistGetUseCase
}
