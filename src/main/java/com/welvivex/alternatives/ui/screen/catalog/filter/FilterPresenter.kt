/*
 * Keeps the catalog filters and the matching dish count in step with the sheet. Attaching loads
 * the filter blocks and subscribes to the dish count. Each tap or reset runs a Completable, and
 * when it completes the blocks are loaded again and redrawn. The cached blocks serve to find a
 * tapped filter by id, and together with the last dish count they feed the saved-filters event
 * when the sheet is closed.
 */
package com.welvivex.alternatives.ui.screen.catalog.filter

import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.mapper.EventsMapper
import com.welvivex.alternatives.api.catalog.CatalogGetUseCase
import com.welvivex.alternatives.api.filter.FilterGetUseCase
import com.welvivex.alternatives.api.filter.FilterResetUseCase
import com.welvivex.alternatives.api.filter.FilterSetUseCase
import com.welvivex.alternatives.api.filter.model.BlockModel
import com.welvivex.alternatives.ui.screen.catalog.mapper.FilterUiMapper
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.InitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

/**
 * Filters of the catalog: each tap is applied at once, the sheet shows how many dishes are left,
 * reset turns every filter on, and apply closes the sheet.
 */
@PerPresentation
class FilterPresenter @Inject constructor(
    private val catalogGetUseCase: CatalogGetUseCase,
    private val filterGetUseCase: FilterGetUseCase,
    private val filterSetUseCase: FilterSetUseCase,
    private val filterResetUseCase: FilterResetUseCase,
    private val filterUiMapper: FilterUiMapper,
    private val alternativeEventUseCase: AlternativeEventUseCase
) : BasePresenter<FilterView, InitialParams>() {

    /**
     * The last loaded blocks; empty before the first load, so taps that come earlier are ignored.
     */
    private var blocks: List<BlockModel> = emptyList()
    /**
     * The last count received, used only for the saved-filters event.
     */
    private var dishCount = 0

    override fun onViewAttached() {
        alternativeEventUseCase.trackMealsCatalogFilterOpen()
        loadFilters()
        // This stream keeps sending counts as filters change, so the text updates without calling
        // it again.
        catalogGetUseCase.observeDishCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dishCount = it
                view.setDishCount(filterUiMapper.getDishCountText(it))
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    fun onFilterClicked(id: String, isSelected: Boolean) {
        // Ids are looked up across all blocks; an id that is not found changes nothing.
        val filter = blocks.flatMap { it.filters }.firstOrNull { it.id == id } ?: return
        // The new state comes from the check box, and the rest of the filter is copied from the
        // cached model.
        change(filterSetUseCase.setFilter(filter.copy(isSelected = isSelected)))
    }

    fun reset() {
        change(filterResetUseCase.reset())
    }

    fun apply() {
        // The event reports the blocks and count as last loaded, which may lag a change still in
        // progress.
        alternativeEventUseCase.trackMealsCatalogFilterSaved(EventsMapper().getFilterSavedEvent(blocks, dishCount))
        router.goBack(BackTransaction.DIALOG)
    }

    /**
     * The filters are reloaded only after the change succeeds; after a failure the sheet keeps its
     * old state.
     */
    private fun change(action: Completable) {
        action.observeOn(AndroidSchedulers.mainThread())
            .subscribe(::loadFilters, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun loadFilters() {
        filterGetUseCase.getFilters()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ blocks ->
                this.blocks = blocks
                // Each filter is mapped with its block's enabled flag, so a disabled block shows
                // all its filters disabled.
                view.showBlocks(blocks.map { block ->
                    block.title to block.filters.map { filterUiMapper.getFilterUiModel(it, block.enabled) }
                })
            }, Timber::e)
            .unsubscribeOnDestroy()
    }
}
