/*
 * When the view is attached, it opens FormFragment with this activity's own initial params, and
 * back presses close the whole activity through the router.
 */
package com.welvivex.marathon.ui.form

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.marathon.api.router.FormInitialParams
import com.welvivex.navigation.presentation.BackTransaction
import javax.inject.Inject

@PerPresentation
class FormActivityPresenter @Inject constructor() :
    BasePresenter<FormActivityView, FormInitialParams>() {

    override fun onViewAttached() {
        router.open(FormFragment, requireParams())
    }

    override fun onBackPressed(): Boolean {
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
        // Reports the back press as handled.
        return true
    }
}
