/*
 * Groups providers for the domain use case and the environment get and set use cases. Its
 * companion extends LazySingletonWithProvider for this interface.
 */
package com.welvivex.base.common.network.api

import com.welvivex.base.api.LazySingletonWithProvider

interface EnvironmentDependencies {
    fun provideDomainGetUseCase(): DomainGetUseCase
    fun provideEnvironmentGetUseCase(): EnvironmentGetUseCase
    fun provideEnvironmentSetUseCase(): EnvironmentSetUseCase

    companion object : LazySingletonWithProvider<EnvironmentDependencies>()
}
