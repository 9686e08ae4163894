/*
 * Dagger module binding the home repository and both use-case interfaces to their implementations,
 * so injecting an interface gets these classes.
 */
package com.welvivex.home.bl

import com.welvivex.home.api.HomeUseCase
import com.welvivex.home.api.MainGetUse
import dagger.Binds
import dagger.Module

@Module
internal interface HomeDomainBinder {

    @Binds
    fun provideHomeRepository(impl: HomeRepositoryImpl): HomeRepository

    @Binds
    fun provideHomeUseCase(impl: HomeInteractor): HomeUseCase

    @Binds
    fun provideMainGetUse(impl: MainInteractor): MainGetUse
}
