/*
 * Declares one entry point that hands out every use case of the alternatives feature: ration,
 * eaten marks, options, bag, shopping list, dishes, catalog, user dishes, filters and analytics.
 * Each provide function takes no arguments and returns an interface, so callers depend only on
 * these contracts and an implementation decides how each instance is built. The bag, ration,
 * eaten, options and shopping list contracts live in this package, and the rest come from its
 * catalog, dish, filter, userdish and analytics subpackages.
 */
package com.welvivex.alternatives.api

import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.catalog.CatalogDeleteUseCase
import com.welvivex.alternatives.api.catalog.CatalogGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogSearchUseCase
import com.welvivex.alternatives.api.catalog.CatalogTutorialGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogTutorialShowUseCase
import com.welvivex.alternatives.api.dish.DishCreateUseCase
import com.welvivex.alternatives.api.dish.DishGetUseCase
import com.welvivex.alternatives.api.dish.DishSelectUseCase
import com.welvivex.alternatives.api.dish.DishSetUseCase
import com.welvivex.alternatives.api.filter.FilterGetUseCase
import com.welvivex.alternatives.api.filter.FilterResetUseCase
import com.welvivex.alternatives.api.filter.FilterSetUseCase
import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase
import com.welvivex.alternatives.api.userdish.UserDishGetUseCase
import com.welvivex.alternatives.api.userdish.UserDishResetUseCase
import com.welvivex.alternatives.api.userdish.UserDishSetUseCase
import com.welvivex.base.api.LazySingletonWithProvider

interface AlternativesDependencies {

    fun provideEatenUseCase(): EatenUseCase
    /**
     * Returns RationGetUseCase, which loads rations, observes them and reports progress.
     */
    fun provideRationUseCase(): RationGetUseCase
    fun provideOptionsGetUseCase(): OptionsGetUseCase
    fun provideOptionSendUseCase(): OptionsSendUseCase
    fun provideBagUseCase(): BagUseCase
    fun provideBagGetUseCase(): BagGetUseCase
    fun provideBagShareUseCase(): BagShareUseCase
    fun provideDishGetUseCase(): DishGetUseCase
    fun provideDishCreateUseCase(): DishCreateUseCase
    fun provideCatalogGetUseCase(): CatalogGetUseCase
    fun provideCatalogSearchUseCase(): CatalogSearchUseCase
    fun provideCatalogDeleteUseCase(): CatalogDeleteUseCase
    fun provideCatalogTutorialGetUseCase(): CatalogTutorialGetUseCase
    fun provideCatalogTutorialShowUseCase(): CatalogTutorialShowUseCase
    fun provideBagClearUseCase(): BagClearUseCase
    fun provideDishSetUseCase(): DishSetUseCase
    fun provideUserDishGetUseCase(): UserDishGetUseCase
    fun provideUserDishCreateUseCase(): UserDishCreateUseCase
    fun provideUserDishResetUseCase(): UserDishResetUseCase
    fun provideUserDishSetUseCase(): UserDishSetUseCase
    fun provideDishSelectUseCase(): DishSelectUseCase
    /**
     * The name and the return type differ here: this hands out the ShoppingListUseCase that marks
     * products as bought or not bought.
     */
    fun provideProductBuyUseCase(): ShoppingListUseCase
    fun provideFilterGetUseCase(): FilterGetUseCase
    fun provideFilterResetUseCase(): FilterResetUseCase
    fun provideFilterSetUseCase(): FilterSetUseCase
    fun provideAlternativeEventUseCase(): AlternativeEventUseCase

    /**
     * The companion extends LazySingletonWithProvider typed on this interface, so its inherited
     * members are reached through the name AlternativesDependencies itself.
     */
    companion object: LazySingletonWithProvider<AlternativesDependencies>()
}
