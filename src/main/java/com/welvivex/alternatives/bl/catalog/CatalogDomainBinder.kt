/*
 * Tells Dagger which concrete classes stand behind the catalog repository and use-case interfaces.
 * @Binds only aliases one type to another, so each implementation must itself be constructible by
 * Dagger. CatalogInteractor and CatalogTutorialInteractor meet this through their @Inject
 * constructors.
 */
package com.welvivex.alternatives.bl.catalog

import com.welvivex.alternatives.api.catalog.CatalogDeleteUseCase
import com.welvivex.alternatives.api.catalog.CatalogGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogSearchUseCase
import com.welvivex.alternatives.api.catalog.CatalogTutorialGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogTutorialShowUseCase
import dagger.Binds
import dagger.Module

@Module
interface CatalogDomainBinder {

    @Binds
    fun provideCatalogRepository(impl: CatalogRepositoryImpl): CatalogRepository

    /**
     * CatalogInteractor backs three use cases (get, search and delete), and
     * CatalogTutorialInteractor backs two.
     */
    @Binds
    fun provideCatalogGetUseCase(impl: CatalogInteractor): CatalogGetUseCase

    @Binds
    fun provideCatalogSearchUseCase(impl: CatalogInteractor): CatalogSearchUseCase

    @Binds
    fun provideCatalogTutorialShowUseCase(impl: CatalogTutorialInteractor): CatalogTutorialShowUseCase

    @Binds
    fun provideCatalogTutorialGetUseCase(impl: CatalogTutorialInteractor): CatalogTutorialGetUseCase

    @Binds
    fun provideCatalogTutorialRepository(impl: CatalogTutorialRepositoryImpl): CatalogTutorialRepository

    @Binds
    fun provideCatalogDeleteUseCase(impl: CatalogInteractor): CatalogDeleteUseCase

}
