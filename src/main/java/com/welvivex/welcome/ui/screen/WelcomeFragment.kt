/*
 * Fragment for the welcome screen that inflates fragment_welcome and gets its fields from
 * WelcomeComponent, which BaseFragment receives as the creator of the component.
 */
package com.welvivex.welcome.ui.screen

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.WelcomeComponent

class WelcomeFragment : BaseFragment<
        WelcomeView,
        WelcomePresenter,
        WelcomeComponent,
        InitialParams
        >(WelcomeComponent) {

    override fun getViewResId(): Int? {
        return R.layout.fragment_welcome
    }

    // This resolves to the WelcomeFragment overload of WelcomeComponent.inject.
    override fun inject(component: WelcomeComponent) {
        component.inject(this)
    }

    // The companion serves as this screen's FragmentScreen, with clazz naming the fragment class.
    companion object : FragmentScreen() {
        override val clazz: Class<*> = WelcomeFragment::class.java
    }
}
