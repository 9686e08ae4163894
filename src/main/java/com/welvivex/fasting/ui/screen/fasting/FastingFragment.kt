/*
 * Fragment for the fasting screen. It hands FastingComponent.Companion to BaseFragment as its
 * component creator, inflates fragment_fasting and injects itself through the component it
 * receives.
 */
package com.welvivex.fasting.ui.screen.fasting

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class FastingFragment : BaseFragment<
        FastingFragmentView, FastingFragmentPresenter, FastingComponent, FastingInitialParams
        >(
        componentCreator = FastingComponent.Companion
) {

    // The companion is the screen descriptor used by navigation: it names this fragment's class
    // and passes null to setAnimation for transitions to the screen.
    companion object : FragmentScreen() {
        override val clazz: Class<*> = FastingFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }

    override fun getViewResId() = R.layout.fragment_fasting

    override fun inject(component: FastingComponent) {
        component.inject(this)
    }
}
