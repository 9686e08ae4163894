package com.welvivex.alternatives.bl.catalog

import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import com.welvivex.alternatives.api.filter.model.BlockModel
import com.welvivex.alternatives.api.filter.model.FilterModel
import com.welvivex.alternatives.bl.api.CatalogService
import com.welvivex.alternatives.bl.api.FilterService
import com.welvivex.alternatives.bl.catalog.model.CatalogResponse
import com.welvivex.alternatives.bl.catalog.utils.CatalogFilterHelper
import com.welvivex.alternatives.bl.filter.mapper.FilterMapper
import com.welvivex.alternatives.bl.mapper.CatalogMapper
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Keeps the loaded catalog, the search query and the filter blocks; observeCatalog shows the
 * catalog narrowed by both. Filters are applied here only, nothing is sent for them.
 */
@PerDomain
class CatalogRepositoryImpl @Inject internal constructor(
    private val catalogService: CatalogService,
    private val filterService: FilterService,
    private val catalogMapper: CatalogMapper,
    private val filterMapper: FilterMapper,
    private val catalogFilterHelper: CatalogFilterHelper,
) : CatalogRepository {

    /**
     * Emits nothing until the first load succeeds.
     */
    private val catalogSubject: BehaviorSubject<CatalogResponse> = BehaviorSubject.create()
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Empty until getCatalogFilters loads the blocks; no block means nothing is filtered out.
     */
    private val filtersSubject: BehaviorSubject<List<BlockModel>> = BehaviorSubject.createDefault(listOf())

    override fun loadCatalog(): Completable = catalogService.getCatalog()
        .subscribeOnIo()
        .doOnSuccess { catalogSubject.onNext(it) }
        .ignoreElement()

    override fun observeCatalog(): Flowable<CatalogDetailsModel> = observeFilteredCatalog()
        .toFlowable(BackpressureStrategy.LATEST)

    /**
     * The number of dishes the current query and filters leave in the whole catalog.
     */
    override fun observeDishCount(): Observable<Int> = observeFilteredCatalog().map { it.allDish.size }

    /**
     * The catalog is read again once the dish is gone, so the lists drop it.
     */
    override fun deleteUserDish(id: String): Completable = catalogService.deleteUserDish(id)
        .subscribeOnIo()
        .andThen(Completable.defer { loadCatalog() })

    override fun search(query: String) {
        querySubject.onNext(query)
    }

    override fun clearSearch() {
        querySubject.onNext("")
    }

    /**
     * Selects every filter again.
     */
    override fun reset(): Completable = Completable.fromAction {
        updateFilters { _, filter -> filter.copy(isSelected = true) }
    }

    /**
     * Selects the user's own dishes filter again, leaving the others as they are.
     */
    override fun resetUserFilterState(): Completable = Completable.fromAction {
        updateFilters { block, filter ->
            if (block.id == FilterMapper.GLOBAL_ID && filter.id == FilterMapper.SELF_FILTER_ID) {
                filter.copy(isSelected = true)
            } else {
                filter
            }
        }
    }

    /**
     * The blocks are loaded once; later calls get them with the user's choices.
     */
    override fun getCatalogFilters(): Single<List<BlockModel>> = Single.defer {
        val filters = requireNotNull(filtersSubject.value)
        if (filters.isNotEmpty()) {
            Single.just(filters)
        } else {
            Single.zip(
                filterService.getMealFilters(),
                filterService.getIngredientFilters(),
                filterMapper::getBlockModels
            )
                .subscribeOnIo()
                .doOnSuccess { filtersSubject.onNext(it) }
        }
    }

    override fun observeEnabledFilters(): Observable<Int> = filtersSubject.map(filterMapper::getEnableFilterCount)

    override fun setCatalogFilter(filter: FilterModel): Completable = Completable.fromAction {
        updateFilters { block, current ->
            if (block.id == filter.blockId && current.id == filter.id) current.copy(isSelected = filter.isSelected) else current
        }
    }

    private fun updateFilters(update: (BlockModel, FilterModel) -> FilterModel) {
        val blocks = requireNotNull(filtersSubject.value)
        filtersSubject.onNext(blocks.map { block -> block.copy(filters = block.filters.map { update(block, it) }) })
    }

    /**
     * Filter ids that are not selected drop the dishes they name, see CatalogFilterHelper.
     */
    private fun observeFilteredCatalog(): Observable<CatalogDetailsModel> = Observable.combineLatest(
        catalogSubject,
        querySubject,
        filtersSubject
    ) { catalog, query, filters ->
        val excluded = filters.flatMap { it.filters }.filterNot { it.isSelected }.map { it.id }
        catalogFilterHelper.filterDishes(catalogMapper.getCatalogDetailsModel(catalog, query), excluded)
    }
}
