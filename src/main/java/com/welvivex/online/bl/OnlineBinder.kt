/*
 * Dagger bindings that let injection sites ask for the interfaces and receive OnlineRepositoryImpl
 * and OnlineInteractor.
 */
package com.welvivex.online.bl

import com.welvivex.online.api.OnlineUseCase
import dagger.Binds
import dagger.Module

@Module
interface OnlineBinder {
    @Binds
    fun provideOnlineRepository(impl: OnlineRepositoryImpl): OnlineRepository

    @Binds
    fun provideOnlineUseCase(impl: OnlineInteractor): OnlineUseCase
}
