/*
 * Presenter for the history activity, whose only job is to open the history fragment.
 */
package com.welvivex.fasting.ui.screen.history

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import javax.inject.Inject

@PerPresentation
class HistoryActivityPresenter @Inject constructor() :
    BasePresenter<HistoryActivityView, InitialParams>() {

    override fun onViewAttached() {
        // This runs on every attach, so each re-attach asks the router to open HistoryFragment
        // again.
        router.open(HistoryFragment)
    }
}
