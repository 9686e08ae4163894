/*
 * On view attach, the presenter routes to MyDataFragment and forwards the activity's own initial
 * params unchanged. It handles back presses by going back at activity level with back dispatch,
 * and it always reports the press as handled.
 */
package com.welvivex.profileweight.ui.screen.mydata

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import javax.inject.Inject

@PerPresentation
class MyDataActivityPresenter @Inject constructor() :
    BasePresenter<MyDataActivityView, MyDataActivityInitialParams>() {

    override fun onViewAttached() {
        router.open(MyDataFragment, requireParams())
    }

    override fun onBackPressed(): Boolean {
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
        return true
    }
}
