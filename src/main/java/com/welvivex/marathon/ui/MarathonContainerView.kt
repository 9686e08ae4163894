package com.welvivex.marathon.ui

import androidx.core.view.isVisible
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.view.StateView
import javax.inject.Inject

/**
 * The marathon host: the loading or error state shows over the fragment container while a
 * deeplinked marathon is looked up.
 */
@PerPresentation
class MarathonContainerView @Inject constructor() : BaseView<MarathonContainerPresenter>() {

    fun showState(state: StateView.State) {
        view.findViewById<StateView>(R.id.stateView).apply {
            isVisible = true
            setState(state)
        }
    }

    fun showContent() {
        view.findViewById<StateView>(R.id.stateView).isVisible = false
    }
}
