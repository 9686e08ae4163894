/*
 * binds the session interfaces to their implementations for Dagger: SessionRepositoryImpl serves
 * SessionRepository, and the single SessionInteractor type serves all five use cases. Because
 * SessionInteractor has no scope, each injection can get a new interactor, while the PerDomain
 * repository is shared within the component.
 */
package com.welvivex.session.bl

import com.welvivex.session.api.FirstLaunchGetUseCase
import com.welvivex.session.api.FirstLaunchSetUseCase
import com.welvivex.session.api.SessionClearUseCase
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.session.api.SessionSaveUseCase
import dagger.Binds
import dagger.Module

@Module
internal interface SessionDomainBinder {

    @Binds
    fun provideSessionRepository(impl: SessionRepositoryImpl): SessionRepository

    @Binds
    fun provideSessionGetUseCase(impl: SessionInteractor): SessionGetUseCase

    @Binds
    fun provideSessionSaveUseCase(impl: SessionInteractor): SessionSaveUseCase

    @Binds
    fun provideSessionClearUseCase(impl: SessionInteractor): SessionClearUseCase

    @Binds
    fun provideFirstLaunchGetUseCase(impl: SessionInteractor): FirstLaunchGetUseCase

    @Binds
    fun provideFirstLaunchSetUseCase(impl: SessionInteractor): FirstLaunchSetUseCase
}
