/*
 * The presenter of the own-dish activity: it holds no state, and once its view attaches it only
 * passes the same params on to the fragment screen it opens.
 */
package com.welvivex.alternatives.ui.screen.mydish

import com.welvivex.alternatives.api.router.AddDishInitialParams
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import javax.inject.Inject

@PerPresentation
class UserDishActivityPresenter @Inject constructor() :
    BasePresenter<UserDishActivityView, AddDishInitialParams>() {

    /**
     * Hands the activity's params on to MyDishFragment.
     */
    override fun onViewAttached() {
        router.open(MyDishFragment, requireParams())
    }
}
