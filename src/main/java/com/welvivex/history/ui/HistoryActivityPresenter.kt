/*
 * Chooses which history screen to open once the activity's view attaches, based on which of the
 * initial params is set.
 */
package com.welvivex.history.ui

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.history.api.router.HistoryActivityInitialParams
import com.welvivex.history.ui.screen.completed.CompletedFragment
import com.welvivex.history.ui.screen.history.HistoryFragment

import javax.inject.Inject

@PerPresentation
class HistoryActivityPresenter @Inject constructor() : BasePresenter<HistoryActivityView, HistoryActivityInitialParams>() {

    override fun onViewAttached() {
        val params = requireParams()

        // History params win when both are set. When neither is set, nothing is opened and the
        // container stays empty.
        if (params.historyInitialParams != null) {
            router.open(HistoryFragment, params.historyInitialParams)
        } else if (params.completedParams != null) {
            router.open(CompletedFragment, params.completedParams)
        }
    }

}
