/*
 * collects the five session use cases behind one interface, which the session Dagger component
 * implements; the companion extends LazySingletonWithProvider typed to this interface.
 */
package com.welvivex.session.api

import com.welvivex.base.api.LazySingletonWithProvider

/**
 * provides the session use cases.
 */
interface SessionDependencies {

    fun provideFirstLaunchGetUseCase(): FirstLaunchGetUseCase

    fun provideFirstLaunchSetUseCase(): FirstLaunchSetUseCase

    fun provideSessionClearUseCase(): SessionClearUseCase

    fun provideSessionGetUseCase(): SessionGetUseCase

    fun provideSessionSaveUseCase(): SessionSaveUseCase

    companion object : LazySingletonWithProvider<SessionDependencies>()
}
