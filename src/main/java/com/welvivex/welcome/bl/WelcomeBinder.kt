/*
 * Dagger bindings from this module's implementations to the interfaces it exposes.
 * AuthStateInteractor backs both the get and set use cases. Because it only delegates, they stay
 * consistent through the scoped AuthStateRepositoryImpl.
 */
package com.welvivex.welcome.bl

import com.welvivex.welcome.api.AuthStateGetUseCase
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.WelcomeAuthUseCase
import com.welvivex.welcome.api.WelcomeEventUseCase
import com.welvivex.welcome.bl.analytics.WelcomeEventsInteractor

import dagger.Binds
import dagger.Module

@Module
interface WelcomeBinder {

    @Binds
    fun provideAuthStateRepository(impl: AuthStateRepositoryImpl): AuthStateRepository

    /**
     * Same class as the set binding below; both reach one repository instance per component.
     */
    @Binds
    fun provideAuthStateGetUseCase(impl: AuthStateInteractor): AuthStateGetUseCase

    @Binds
    fun provideAuthStateSetUseCase(impl: AuthStateInteractor): AuthStateSetUseCase

    @Binds
    fun provideWelcomeRepository(impl: WelcomeRepositoryImpl): WelcomeRepository

    @Binds
    fun provideWelcomeAuthUseCase(impl: WelcomeInteractor): WelcomeAuthUseCase

    @Binds
    fun provideWelcomeEventUseCase(impl: WelcomeEventsInteractor): WelcomeEventUseCase
}
