/*
 * Exposes the welcome module's four use cases to other modules through a lazily provided
 * singleton.
 */
package com.welvivex.welcome.api

import com.welvivex.base.api.LazySingletonWithProvider

interface WelcomeDependencies {
    fun provideAuthStateGetUseCase(): AuthStateGetUseCase
    fun provideAuthStateSetUseCase(): AuthStateSetUseCase
    fun provideWelcomeAuthUseCase(): WelcomeAuthUseCase
    fun provideWelcomeEventUseCase(): WelcomeEventUseCase

    companion object : LazySingletonWithProvider<WelcomeDependencies>()
}
