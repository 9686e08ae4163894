/*
 * Presenter for the dish activity: once its view attaches, it routes to DishFragment and passes
 * along the activity's own initial params unchanged.
 */
package com.welvivex.alternatives.ui.screen.dish

import com.welvivex.alternatives.api.router.DishInitialParams
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import javax.inject.Inject

@PerPresentation
class DishActivityPresenter @Inject constructor() :
    BasePresenter<DishActivityView, DishInitialParams>() {

    override fun onViewAttached() {
        router.open(DishFragment, requireParams())
    }
}
