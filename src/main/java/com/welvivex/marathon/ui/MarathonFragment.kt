/*
 * Binds the marathon page's view and presenter to MarathonComponent through the generic
 * BaseFragment, which takes the component's companion and MarathonInitialParams.Marathon as the
 * params type.
 */
package com.welvivex.marathon.ui

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

/**
 * The page of a marathon the user takes part in.
 */
class MarathonFragment :
    BaseFragment<MarathonView, MarathonPresenter, MarathonComponent, MarathonInitialParams.Marathon>(
        MarathonComponent.Companion
    ) {

    /**
     * The companion is the FragmentScreen that routers are given to open this page.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<*> = MarathonFragment::class.java
    }

    override fun getViewResId(): Int? = R.layout.fragment_marathon

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }
}
