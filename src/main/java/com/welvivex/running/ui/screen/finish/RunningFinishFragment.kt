/*
 * Fragment hosting the run-finish screen. It inflates running_finish_fragment, pairs
 * RunningFinishView with RunningFinishPresenter, and injects itself through RunningComponent. Its
 * companion doubles as the FragmentScreen, whose clazz points at this fragment.
 */
package com.welvivex.running.ui.screen.finish

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.running.ui.R
import com.welvivex.running.ui.RunningComponent

class RunningFinishFragment :
    BaseFragment<RunningFinishView, RunningFinishPresenter, RunningComponent, RunningFinishInitialParams>(
        RunningComponent.Companion
    ) {

    companion object : FragmentScreen() {
        override val clazz: Class<*> = RunningFinishFragment::class.java
    }

    override fun getViewResId(): Int? = R.layout.running_finish_fragment

    override fun inject(component: RunningComponent) {
        component.inject(this)
    }
}
