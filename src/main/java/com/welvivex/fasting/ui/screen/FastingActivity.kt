/*
 * Hosts the fasting screens. It gives the base class FastingComponent, a layout and a fragment
 * container id. The companion object lets the router open this activity by its class.
 */
package com.welvivex.fasting.ui.screen

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class FastingActivity :
    BaseActivity<FastingActivityView, FastingActivityPresenter, FastingComponent, FastingInitialParams>(
        FastingComponent
    ) {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder
    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    /**
     * Injects this activity's dependencies from the shared fasting component.
     */
    override fun inject(component: FastingComponent) {
        component.inject(this)
    }

    companion object : ActivityScreen() {
        override val clazz: Class<FastingActivity>
            get() = FastingActivity::class.java
    }
}
