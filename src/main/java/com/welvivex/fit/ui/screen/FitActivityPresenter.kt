/*
 * Presenter for the fit activity whose only behaviour is to open the goal screen through the
 * router whenever its view attaches.
 */
package com.welvivex.fit.ui.screen

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fit.ui.screen.goal.GoalFragment
import com.welvivex.navigation.presentation.InitialParams

import javax.inject.Inject

@PerPresentation
class FitActivityPresenter @Inject constructor() : BasePresenter<FitActivityView, InitialParams>() {

    override fun onViewAttached() {
        router.open(GoalFragment)
    }
}
