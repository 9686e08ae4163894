/*
 * Contract for catalog reads: observeCatalog and observeDishCount stream values, while loadCatalog
 * returns a Completable with no value.
 */
package com.welvivex.alternatives.api.catalog

import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

interface CatalogGetUseCase {
    fun observeCatalog(): Flowable<CatalogDetailsModel>

    fun observeDishCount(): Observable<Int>

    fun loadCatalog(): Completable
}
