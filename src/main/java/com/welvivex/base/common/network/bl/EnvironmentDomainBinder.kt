/*
 * Dagger module that binds the environment and domain interfaces to their implementations.
 * EnvironmentInteractor backs both the get and set use cases; it is unscoped, so each injection
 * gets a new interactor, but all of them share the component's single EnvironmentRepositoryImpl.
 */
package com.welvivex.base.common.network.bl

import com.welvivex.base.common.network.api.DomainGetUseCase
import com.welvivex.base.common.network.api.EnvironmentGetUseCase
import com.welvivex.base.common.network.api.EnvironmentSetUseCase
import dagger.Binds
import dagger.Module

@Module
interface EnvironmentDomainBinder {

    @Binds
    fun provideEnvironmentRepository(impl: EnvironmentRepositoryImpl): EnvironmentRepository

    @Binds
    fun provideEnvironmentGetUseCase(impl: EnvironmentInteractor): EnvironmentGetUseCase

    @Binds
    fun provideEnvironmentSetUseCase(impl: EnvironmentInteractor): EnvironmentSetUseCase

    @Binds
    fun provideDomainRepository(impl: DomainRepositoryImpl): DomainRepository

    @Binds
    fun provideDomainGetUseCase(impl: DomainInteractor): DomainGetUseCase
}
