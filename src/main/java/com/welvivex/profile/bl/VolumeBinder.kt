/*
 * Dagger module binding the body measurement repositories and use cases: each @Binds method makes
 * Dagger supply its parameter type for its return type. All five use case interfaces resolve to
 * VolumeInteractor, which forwards to the two repositories bound here.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.VolumeDeleteUseCase
import com.welvivex.profile.api.VolumeMeasurementsAddUseCase
import com.welvivex.profile.api.VolumeMeasurementsGetUseCase
import com.welvivex.profile.api.VolumeSaveUseCase
import com.welvivex.profile.api.VolumesGetUseCase

import dagger.Binds
import dagger.Module

@Module
interface VolumeBinder {

    @Binds
    fun provideRepository(impl: VolumeRepositoryImpl): VolumeRepository

    @Binds
    fun provideMeasurementsRepository(impl: VolumeMeasurementsRepositoryImpl): VolumeMeasurementsRepository

    @Binds
    fun provideVolumesGetUseCase(impl: VolumeInteractor): VolumesGetUseCase

    @Binds
    fun provideVolumeSaveUseCase(impl: VolumeInteractor): VolumeSaveUseCase

    @Binds
    fun provideVolumeDeleteUseCase(impl: VolumeInteractor): VolumeDeleteUseCase

    @Binds
    fun provideVolumeMeasurementsAddUseCase(impl: VolumeInteractor): VolumeMeasurementsAddUseCase

    @Binds
    fun provideVolumeMeasurementsGetUseCase(impl: VolumeInteractor): VolumeMeasurementsGetUseCase
}
