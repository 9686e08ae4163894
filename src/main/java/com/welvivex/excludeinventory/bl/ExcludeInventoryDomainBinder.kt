/*
 * Dagger bindings that tie each equipment contract to its implementation: the repository to
 * ExcludeInventoryRepositoryImpl, both the get and the set use cases to the one
 * ExcludeInventoryInteractor class, and the event use case to ExcludeInventoryEventInteractor.
 * These back the provide methods that ExcludeInventoryBlComponent exposes.
 */
package com.welvivex.excludeinventory.bl

import com.welvivex.excludeinventory.api.ExcludeInventoryEventUseCase
import com.welvivex.excludeinventory.api.ExcludeInventoryGetUseCase
import com.welvivex.excludeinventory.api.ExcludeInventorySetUseCase
import com.welvivex.excludeinventory.bl.analytics.ExcludeInventoryEventInteractor
import dagger.Binds
import dagger.Module

@Module
interface ExcludeInventoryDomainBinder {

    @Binds
    fun provideExcludeInventoryRepository(impl: ExcludeInventoryRepositoryImpl): ExcludeInventoryRepository

    @Binds
    fun provideExcludeInventoryGetUseCase(impl: ExcludeInventoryInteractor): ExcludeInventoryGetUseCase

    @Binds
    fun provideExcludeInventorySetUseCase(impl: ExcludeInventoryInteractor): ExcludeInventorySetUseCase

    @Binds
    fun provideExcludeInventoryEventUseCase(impl: ExcludeInventoryEventInteractor): ExcludeInventoryEventUseCase
}
