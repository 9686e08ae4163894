/*
 * Drives the sizes activity. Once its view attaches, it routes to SizesFragment, and it handles
 * back presses itself.
 */
package com.welvivex.profile.ui.screen.sizes

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.profile.api.router.SizesActivityInitialParams
import javax.inject.Inject

@PerPresentation
class SizesActivityPresenter @Inject constructor() : BasePresenter<SizesActivityView, SizesActivityInitialParams>() {

    override fun onViewAttached() {
        router.open(SizesFragment)
    }

    /**
     * Returns true after handing back to the router's activity-level transaction, so every back
     * press is reported as consumed here.
     */
    override fun onBackPressed(): Boolean {
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
        return true
    }


}
