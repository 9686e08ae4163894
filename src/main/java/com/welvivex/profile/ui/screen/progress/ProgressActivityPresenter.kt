package com.welvivex.profile.ui.screen.progress

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.profile.api.router.ProgressActivityInitialParams
import javax.inject.Inject

@PerPresentation
class ProgressActivityPresenter @Inject constructor() :
    BasePresenter<ProgressActivityView, ProgressActivityInitialParams>() {

    /**
     * The activity's only content is ProgressFragment, opened with the launch params for each new
     * screen (the presenter is cached with ProfileComponent and outlives the first activity).
     */
    override fun onViewAttached() {
        router.open(ProgressFragment, requireParams())
    }

    override fun onBackPressed(): Boolean {
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
        return true
    }
}
