/*
 * Hosts the fasting history flow: an activity that gets its view and presenter from
 * FastingComponent and acts as a container for a fragment.
 */
package com.welvivex.fasting.ui.screen.history

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class HistoryActivity :
    BaseActivity<HistoryActivityView, HistoryActivityPresenter, FastingComponent, InitialParams>(FastingComponent.Companion) {

    /**
     * The companion is the navigation handle that lets a router open this activity.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<*> = HistoryActivity::class.java
    }

    /**
     * The shared holder layout gives the container into which the presenter places
     * HistoryFragment.
     */
    override fun getLayoutResId() = R.layout.activity_fragment_holder
    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: FastingComponent) = component.inject(this)
}
