/*
 * Dagger module that binds SchemeInteractor to both scheme use-case interfaces and
 * SchemeRepositoryImpl to SchemeRepository, so consumers depend only on the interfaces.
 */
package com.welvivex.fasting.bl.scheme

import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.api.scheme.SchemeSetUseCase

import dagger.Binds
import dagger.Module

@Module
internal interface SchemeDomainBinder {
    
    @Binds
    fun provideSchemeGetUseCase(impl: SchemeInteractor): SchemeGetUseCase

    @Binds
    fun provideSchemeSetUseCase(impl: SchemeInteractor): SchemeSetUseCase

    @Binds
    fun provideSchemeRepository(impl: SchemeRepositoryImpl): SchemeRepository
}
