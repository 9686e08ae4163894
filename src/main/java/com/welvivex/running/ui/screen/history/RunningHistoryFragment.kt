/*
 * Hosts the running history screen. The base fragment gets its view and presenter injected from
 * RunningComponent and inflates running_history_fragment, and the companion object is also the
 * navigation screen that the router opens.
 */
package com.welvivex.running.ui.screen.history

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.running.ui.R
import com.welvivex.running.ui.RunningComponent
import com.welvivex.running.ui.screen.history.model.RunningHistoryInitialParams

class RunningHistoryFragment :
    BaseFragment<RunningHistoryView, RunningHistoryPresenter, RunningComponent, RunningHistoryInitialParams>(
        RunningComponent
    ) {

    override fun inject(component: RunningComponent) {
        component.inject(this)
    }

    override fun getViewResId(): Int? = R.layout.running_history_fragment

    companion object : FragmentScreen() {
        override val clazz: Class<*> = RunningHistoryFragment::class.java

        /**
         * The presenter sets a result under this key, with no payload, when the start-running
         * control is tapped.
         */
        const val OPEN_RUNNING_REQUEST_KEY = "RunningHistoryFragment.REQUEST_KEY"
    }
}
