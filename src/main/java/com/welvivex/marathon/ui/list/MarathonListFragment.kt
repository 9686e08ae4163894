/*
 * Shows the marathon list screen: it supplies the layout, gets its dependencies from
 * MarathonComponent, and its companion object is the FragmentScreen other code passes to the
 * router to open it.
 */
package com.welvivex.marathon.ui.list

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

class MarathonListFragment :
    BaseFragment<MarathonListView, MarathonListPresenter, MarathonComponent, InitialParams>(MarathonComponent) {

    override fun getViewResId(): Int? = R.layout.fragment_marathon_list

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }

    /**
     * The companion doubles as this screen's navigation key, so callers refer to
     * MarathonListFragment itself instead of an instance.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<MarathonListFragment>
            get() = MarathonListFragment::class.java
    }
}
