/*
 * Dagger module that binds the user-dish abstractions to concrete classes: UserDishRepository
 * resolves to UserDishRepositoryImpl, and each of the four use-case interfaces resolves to
 * UserDishInteractor.
 */
package com.welvivex.alternatives.bl.userdish

import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase
import com.welvivex.alternatives.api.userdish.UserDishGetUseCase
import com.welvivex.alternatives.api.userdish.UserDishResetUseCase
import com.welvivex.alternatives.api.userdish.UserDishSetUseCase

import dagger.Binds
import dagger.Module

@Module
interface UserDishDomainBinder {
    @Binds
    fun provideUserDishRepository(impl: UserDishRepositoryImpl): UserDishRepository

    @Binds
    fun provideUserDishCreateUseCase(impl: UserDishInteractor): UserDishCreateUseCase

    @Binds
    fun provideUserDishGetUseCase(impl: UserDishInteractor): UserDishGetUseCase

    @Binds
    fun provideUserDishSetUseCase(impl: UserDishInteractor): UserDishSetUseCase

    @Binds
    fun provideUserDishResetUseCase(impl: UserDishInteractor): UserDishResetUseCase
}
