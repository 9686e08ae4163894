/*
 * Gives the filter screens get, set and reset over the catalog filters. A change shows up at once
 * in CatalogRepository's filtered catalog, dish count and enabled filter count, since they all
 * combine the same filter subject.
 */
package com.welvivex.alternatives.bl.filter

import com.welvivex.alternatives.api.filter.FilterGetUseCase
import com.welvivex.alternatives.api.filter.FilterResetUseCase
import com.welvivex.alternatives.api.filter.FilterSetUseCase
import com.welvivex.alternatives.api.filter.model.BlockModel
import com.welvivex.alternatives.api.filter.model.FilterModel
import com.welvivex.alternatives.bl.catalog.CatalogRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The catalog filters live in CatalogRepository, next to the catalog they narrow; every call
 * passes there.
 */
class FilterInteractor @Inject constructor(
    private val catalogRepository: CatalogRepository
) : FilterGetUseCase, FilterSetUseCase, FilterResetUseCase {

    /**
     * The first call loads the blocks from the server; later calls return the held blocks with the
     * user's choices.
     */
    override fun getFilters(): Single<List<BlockModel>> = catalogRepository.getCatalogFilters()

    override fun observeEnabledFilters(): Observable<Int> = catalogRepository.observeEnabledFilters()

    /**
     * Matches on both blockId and id; a pair not found changes nothing. Before getFilters has
     * loaded the blocks, this and the resets act on an empty list.
     */
    override fun setFilter(filter: FilterModel): Completable = catalogRepository.setCatalogFilter(filter)

    /**
     * Selects every filter, while resetUserDishFilter below selects only the user's own dishes
     * filter.
     */
    override fun reset(): Completable = catalogRepository.reset()

    override fun resetUserDishFilter(): Completable = catalogRepository.resetUserFilterState()
}
