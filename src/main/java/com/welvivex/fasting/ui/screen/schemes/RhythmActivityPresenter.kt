/*
 * Fills the activity's empty fragment container with SchemeFragment when the view attaches,
 * opening it without any initial params.
 */
package com.welvivex.fasting.ui.screen.schemes

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import javax.inject.Inject

@PerPresentation
class RhythmActivityPresenter @Inject constructor() :
    BasePresenter<RhythmActivityView, InitialParams>() {

    override fun onViewAttached() {
        router.open(SchemeFragment)
    }
}
