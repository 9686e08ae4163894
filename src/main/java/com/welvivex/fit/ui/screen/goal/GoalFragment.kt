/*
 * Goal screen of the fit feature. It inflates fragment_goal, injects itself from FitComponent, and
 * registers as a fragment screen so the router can open it.
 */
package com.welvivex.fit.ui.screen.goal

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fit.ui.FitComponent
import com.welvivex.fit.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class GoalFragment : BaseFragment<GoalFragmentView, GoalFragmentPresenter, FitComponent, InitialParams>(FitComponent) {

    companion object : FragmentScreen() {
        override val clazz: Class<out BaseFragment<*, *, *, *>> = GoalFragment::class.java

        /**
         * Passes null as the animation, so this screen's parameters set no animation when it
         * opens.
         */
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }

    override fun getViewResId(): Int? = R.layout.fragment_goal

    override fun inject(component: FitComponent) {
        component.inject(this)
    }
}
