/*
 * Hands out the equipment use cases for reading, saving and tracking exclusions; callers reach the
 * shared instance through the companion's LazySingletonWithProvider.
 */
package com.welvivex.excludeinventory.api

import com.welvivex.base.api.LazySingletonWithProvider

interface ExcludeInventoryDependencies {

    fun provideExcludeInventoryGetUseCase(): ExcludeInventoryGetUseCase

    fun provideExcludeInventorySetUseCase(): ExcludeInventorySetUseCase

    fun provideExcludeInventoryEventUseCase(): ExcludeInventoryEventUseCase

    companion object : LazySingletonWithProvider<ExcludeInventoryDependencies>()
}
