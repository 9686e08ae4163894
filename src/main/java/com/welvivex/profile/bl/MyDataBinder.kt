/*
 * Dagger bindings for my data: each repository interface gets its implementation, and
 * MyDataInteractor backs the get, save and delete use cases.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.MyDataDeleteUseCase
import com.welvivex.profile.api.MyDataGetUseCase
import com.welvivex.profile.api.MyDataSaveUseCase

import dagger.Binds
import dagger.Module

@Module
interface MyDataBinder {

    @Binds
    fun provideRepository(impl: MyDataRepositoryImpl): MyDataRepository

    @Binds
    fun provideMeasurementsRepository(impl: MyDataMeasurementsRepositoryImpl): MyDataMeasurementsRepository

    /**
     * One class serves three interfaces; with these unscoped bindings, each injection gets its own
     * instance.
     */
    @Binds
    fun provideMyDataGetUseCase(impl: MyDataInteractor): MyDataGetUseCase

    @Binds
    fun provideMyDataSaveUseCase(impl: MyDataInteractor): MyDataSaveUseCase

    @Binds
    fun provideMyDataDeleteUseCase(impl: MyDataInteractor): MyDataDeleteUseCase
}
