/*
 * Hosts the trainings tab: BaseFragment pairs PlanView with PlanPresenter and is given
 * PlanComponent, which injects this fragment. The companion object is the FragmentScreen that the
 * router opens.
 */
package com.welvivex.plan.ui.screen

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.plan.ui.PlanComponent
import com.welvivex.plan.ui.R

/**
 * The trainings tab, opened without params by the launch screen's tabs and the chat.
 */
class PlanFragment : BaseFragment<PlanView, PlanPresenter, PlanComponent, InitialParams>(PlanComponent) {

    override fun getViewResId(): Int = R.layout.fragment_plan

    override fun inject(component: PlanComponent) {
        component.inject(this)
    }

    /**
     * The router reaches the fragment class through clazz; this screen takes no params of its own.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<PlanFragment>
            get() = PlanFragment::class.java
    }
}
