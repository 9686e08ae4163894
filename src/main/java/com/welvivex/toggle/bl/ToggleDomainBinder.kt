/*
 * Binds the toggle implementations to the interfaces that callers inject.
 */
package com.welvivex.toggle.bl

import com.welvivex.toggle.api.ToggleGetUseCase
import dagger.Binds
import dagger.Module

@Module
interface ToggleDomainBinder {

    @Binds
    fun provideToggleRepository(impl: ToggleRepositoryImpl): ToggleRepository

    /**
     * Other features reach this binding through ToggleDependencies.
     */
    @Binds
    fun provideToggleGetUseCase(impl: ToggleInteractor): ToggleGetUseCase
}
