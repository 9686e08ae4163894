/*
 * Maps each interface of this part of the alternatives domain to the class that implements it, for
 * Dagger to inject. One class can back several interfaces: BagInteractor serves four bag use
 * cases, OptionsInteractor two and FilterInteractor three. These @Binds methods carry no scope of
 * their own, so each binding follows the scope of its implementing class. The @PerDomain
 * repositories shown, such as BagRepositoryImpl and OptionsRepositoryImpl, therefore exist once
 * per component.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.BagClearUseCase
import com.welvivex.alternatives.api.BagGetUseCase
import com.welvivex.alternatives.api.BagShareUseCase
import com.welvivex.alternatives.api.BagUseCase
import com.welvivex.alternatives.api.EatenUseCase
import com.welvivex.alternatives.api.OptionsGetUseCase
import com.welvivex.alternatives.api.OptionsSendUseCase
import com.welvivex.alternatives.api.RationGetUseCase
import com.welvivex.alternatives.api.ShoppingListUseCase
import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.filter.FilterGetUseCase
import com.welvivex.alternatives.api.filter.FilterResetUseCase
import com.welvivex.alternatives.api.filter.FilterSetUseCase
import com.welvivex.alternatives.bl.analytics.AlternativeEventInteractor
import com.welvivex.alternatives.bl.filter.FilterInteractor
import dagger.Binds
import dagger.Module

/**
 * Binds the ration, eaten, bag, shopping list, options, filter and analytics parts; catalog, dish
 * and user dish have binders of their own. The repositories are PerDomain, so the interactors,
 * made anew for each use case, share their state.
 */
@Module
interface AlternativesBlBinder {

    /**
     * EatenRepositoryImpl and OptionsRepositoryImpl inject RationRepository, so this is the one
     * they reload the day through after a change.
     */
    @Binds
    fun provideRationRepository(impl: RationRepositoryImpl): RationRepository

    @Binds
    fun provideRationGetUseCase(impl: RationInteractor): RationGetUseCase

    @Binds
    fun provideEatenRepository(impl: EatenRepositoryImpl): EatenRepository

    @Binds
    fun provideEatenUseCase(impl: EatenInteractor): EatenUseCase

    @Binds
    fun provideBagRepository(impl: BagRepositoryImpl): BagRepository

    /**
     * The four bag use cases resolve to the same class. Each injects the same scoped
     * BagRepository, so a change made through one is seen by the dish count read through another.
     */
    @Binds
    fun provideBagUseCase(impl: BagInteractor): BagUseCase

    @Binds
    fun provideBagGetUseCase(impl: BagInteractor): BagGetUseCase

    @Binds
    fun provideBagShareUseCase(impl: BagInteractor): BagShareUseCase

    @Binds
    fun provideBagClearUseCase(impl: BagInteractor): BagClearUseCase

    @Binds
    fun provideShoppingListRepository(impl: ShoppingListRepositoryImpl): ShoppingListRepository

    @Binds
    fun provideShoppingListUseCase(impl: ShoppingListInteractor): ShoppingListUseCase

    @Binds
    fun provideOptionsRepository(impl: OptionsRepositoryImpl): OptionsRepository

    @Binds
    fun provideOptionsGetUseCase(impl: OptionsInteractor): OptionsGetUseCase

    /**
     * Both options interfaces go to OptionsInteractor. The held settings sit in
     * OptionsRepositoryImpl, so getting and sending share one set of edits.
     */
    @Binds
    fun provideOptionsSendUseCase(impl: OptionsInteractor): OptionsSendUseCase

    /**
     * FilterInteractor needs CatalogRepository, which this module does not bind; it comes from
     * another module listed on the component.
     */
    @Binds
    fun provideFilterGetUseCase(impl: FilterInteractor): FilterGetUseCase

    @Binds
    fun provideFilterSetUseCase(impl: FilterInteractor): FilterSetUseCase

    @Binds
    fun provideFilterResetUseCase(impl: FilterInteractor): FilterResetUseCase

    /**
     * Interactors such as EatenInteractor inject this to report what the user did.
     */
    @Binds
    fun provideAlternativeEventUseCase(impl: AlternativeEventInteractor): AlternativeEventUseCase
}
