/*
 * Fragment that uses the pay-wall layout and is injected through MarathonComponent, with its
 * companion letting navigation open it as a FragmentScreen.
 */
package com.welvivex.marathon.ui.paywall

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

class MarathonPayWallFragment :
    BaseFragment<MarathonPayWallView, MarathonPayWallPresenter, MarathonComponent, MarathonInitialParams.Paywall>(
        MarathonComponent.Companion
    ) {

    /**
     * The companion serves as the screen descriptor and reports this fragment's class for
     * creation.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<MarathonPayWallFragment>
            get() = MarathonPayWallFragment::class.java
    }

    override fun getViewResId(): Int? = R.layout.fragment_marathon_pay_wall

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }
}
