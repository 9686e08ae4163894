/*
 * Exposes the catalog through three use-case interfaces, passing each call unchanged to
 * CatalogRepository. It adds no caching, threading or error handling, so loading, streaming and
 * failures all come from the repository.
 */
package com.welvivex.alternatives.bl.catalog

import com.welvivex.alternatives.api.catalog.CatalogDeleteUseCase
import com.welvivex.alternatives.api.catalog.CatalogGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogSearchUseCase
import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CatalogInteractor @Inject constructor(
    private val catalogRepository: CatalogRepository
) : CatalogGetUseCase, CatalogSearchUseCase, CatalogDeleteUseCase {
    override fun loadCatalog(): Completable {
        return catalogRepository.loadCatalog()
    }

    override fun observeCatalog(): Flowable<CatalogDetailsModel> {
        return catalogRepository.observeCatalog()
    }

    override fun observeDishCount(): Observable<Int> {
        return catalogRepository.observeDishCount()
    }

    /**
     * search and clear return nothing, so callers get no completion or error signal from either.
     */
    override fun search(query: String) {
        catalogRepository.search(query)
    }

    /**
     * The use case's clear maps to the repository's clearSearch.
     */
    override fun clear() {
        catalogRepository.clearSearch()
    }

    override fun deleteUserDish(id: String): Completable {
        return catalogRepository.deleteUserDish(id)
    }
}
