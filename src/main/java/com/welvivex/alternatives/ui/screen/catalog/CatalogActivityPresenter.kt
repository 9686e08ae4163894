package com.welvivex.alternatives.ui.screen.catalog

import com.welvivex.alternatives.api.filter.FilterResetUseCase
import com.welvivex.alternatives.api.router.CatalogInitialParams
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Hosts the catalog: every opening starts with all filters on again, then shows CatalogFragment
 * with the activity's own params.
 */
@PerPresentation
class CatalogActivityPresenter @Inject constructor(
    private val filterResetUseCase: FilterResetUseCase
) : BasePresenter<CatalogActivityView, CatalogInitialParams>() {

    override fun onViewAttached() {
        filterResetUseCase.reset()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Timber::e)
            .onErrorComplete()
            .subscribe { router.open(CatalogFragment, requireParams()) }
            .unsubscribeOnDestroy()
    }
}
