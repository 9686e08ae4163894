/*
 * Dagger module mapping the photo progress interfaces to their implementations: each @Binds method
 * makes Dagger supply the parameter type wherever the return type is requested.
 * PhotoProgressInteractor implements all six use case interfaces, so every one of them resolves to
 * that class, while the two repositories get their own implementations.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.PhotoProgressDeleteUseCase
import com.welvivex.profile.api.PhotoProgressGetUseCase
import com.welvivex.profile.api.PhotoProgressMeasurementsClearUseCase
import com.welvivex.profile.api.PhotoProgressMeasurementsGetUseCase
import com.welvivex.profile.api.PhotoProgressSaveUseCase
import com.welvivex.profile.api.PhotoProgressSetBeforeUseCase

import dagger.Binds
import dagger.Module

/**
 * Internal like the photo progress classes it binds.
 */
@Module
internal interface PhotoProgressBinder {

    /**
     * These methods are abstract bindings; Dagger reads their signatures and nothing calls them
     * directly.
     */
    @Binds
    fun provideRepository(impl: PhotoProgressRepositoryImpl): PhotoProgressRepository

    @Binds
    fun provideMeasurementsRepository(impl: PhotoProgressMeasurementsRepositoryImpl): PhotoProgressMeasurementsRepository

    @Binds
    fun providePhotoProgressGetUseCase(impl: PhotoProgressInteractor): PhotoProgressGetUseCase

    @Binds
    fun providePhotoProgressSaveUseCase(impl: PhotoProgressInteractor): PhotoProgressSaveUseCase

    @Binds
    fun providePhotoProgressDeleteUseCase(impl: PhotoProgressInteractor): PhotoProgressDeleteUseCase

    @Binds
    fun providePhotoProgressSetBeforeUseCase(impl: PhotoProgressInteractor): PhotoProgressSetBeforeUseCase

    @Binds
    fun providePhotoProgressMeasurementsClearUseCase(impl: PhotoProgressInteractor): PhotoProgressMeasurementsClearUseCase

    @Binds
    fun providePhotoProgressMeasurementsGetUseCase(impl: PhotoProgressInteractor): PhotoProgressMeasurementsGetUseCase
}
