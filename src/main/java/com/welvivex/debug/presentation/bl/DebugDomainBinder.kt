/*
 * Binds DebugUseCase to DebugInteractor and DebugRepository to DebugRepositoryImpl, so injecting
 * either interface yields those classes.
 */
package com.welvivex.debug.presentation.bl

import com.welvivex.debug.presentation.api.DebugUseCase
import dagger.Binds
import dagger.Module

@Module
interface DebugDomainBinder {

    @Binds
    fun provideDebugUseCase(impl: DebugInteractor): DebugUseCase

    @Binds
    fun provideDebugRepository(impl: DebugRepositoryImpl): DebugRepository
}
