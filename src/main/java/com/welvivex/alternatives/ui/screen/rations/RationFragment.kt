package com.welvivex.alternatives.ui.screen.rations

import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

/**
 * The diet tab. Opened as a top-level screen by the tab bar, the /ration deeplinks and the chat.
 */
class RationFragment : BaseFragment<RationView, RationPresenter, AlternativesComponent, InitialParams>(
    AlternativesComponent
) {

    companion object : FragmentScreen() {
        override val clazz: Class<*> = RationFragment::class.java
    }

    override fun getViewResId(): Int = R.layout.fragment_ration

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }
}
