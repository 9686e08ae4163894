/*
 * Presenter for the host activity, whose only work is routing to the edit fragment.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import javax.inject.Inject

@PerPresentation
class UserDishEditActivityPresenter @Inject constructor() :
    BasePresenter<UserDishEditActivityView, InitialParams>() {

    override fun onViewAttached() {
        // Opens the fragment each time this callback runs.
        router.open(UserDishEditFragment)
    }
}
