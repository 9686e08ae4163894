/*
 * Defines the catalog data source. One-shot loads and edits are Completable or Single, while the
 * catalog, the dish count and the enabled-filter count arrive as streams.
 */
package com.welvivex.alternatives.bl.catalog

import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import com.welvivex.alternatives.api.filter.model.BlockModel
import com.welvivex.alternatives.api.filter.model.FilterModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CatalogRepository {

    fun loadCatalog(): Completable

    fun observeCatalog(): Flowable<CatalogDetailsModel>

    fun observeDishCount(): Observable<Int>

    fun deleteUserDish(id: String): Completable

    fun search(query: String)

    fun clearSearch()

    /**
     * This member and the four after it are not forwarded by CatalogInteractor, which uses only
     * the first six.
     */
    fun reset(): Completable

    fun resetUserFilterState(): Completable

    fun getCatalogFilters(): Single<List<BlockModel>>

    fun observeEnabledFilters(): Observable<Int>

    fun setCatalogFilter(filter: FilterModel): Completable
}
