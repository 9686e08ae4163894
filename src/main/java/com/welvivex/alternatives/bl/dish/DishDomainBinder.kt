/*
 * Dagger module that binds DishRepositoryImpl to DishRepository. It also serves all four dish
 * use-case interfaces with DishInteractor, so callers of any of them reach the same implementation
 * class.
 */
package com.welvivex.alternatives.bl.dish

import com.welvivex.alternatives.api.dish.DishCreateUseCase
import com.welvivex.alternatives.api.dish.DishGetUseCase
import com.welvivex.alternatives.api.dish.DishSelectUseCase
import com.welvivex.alternatives.api.dish.DishSetUseCase
import dagger.Binds
import dagger.Module

@Module
internal interface DishDomainBinder {
    @Binds
    fun provideDishGetUseCase(impl: DishInteractor): DishGetUseCase

    @Binds
    fun provideDishRepository(impl: DishRepositoryImpl): DishRepository

    @Binds
    fun provideDishSelectUseCase(impl: DishInteractor): DishSelectUseCase

    @Binds
    fun provideDishCreateUseCase(impl: DishInteractor): DishCreateUseCase

    @Binds
    fun provideDishSetUseCase(impl: DishInteractor): DishSetUseCase

}
