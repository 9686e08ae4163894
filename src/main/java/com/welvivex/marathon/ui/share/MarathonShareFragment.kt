/*
 * Binds MarathonShareView and MarathonSharePresenter to MarathonComponent through the generic
 * BaseFragment, with MarathonShareInitialParams as the params it opens with; the companion is the
 * screen that routers use to open it.
 */
package com.welvivex.marathon.ui.share

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

/**
 * Shares the finished marathon to the stories: the message over the marathon's finish picture.
 */
class MarathonShareFragment :
    BaseFragment<MarathonShareView, MarathonSharePresenter, MarathonComponent, MarathonShareInitialParams>(
        MarathonComponent.Companion
    ) {

    companion object : FragmentScreen() {
        override val clazz: Class<*> = MarathonShareFragment::class.java
    }

    override fun getViewResId(): Int? = R.layout.fragment_marathon_share

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }
}
