/*
 * Hosts the scheme list in a single fragment container: the activity supplies only its layout and
 * container ids and injects itself from FastingComponent, and its presenter places SchemeFragment
 * there once the view attaches.
 */
package com.welvivex.fasting.ui.screen.schemes

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class RhythmActivity :
    BaseActivity<RhythmActivityView, RhythmActivityPresenter, FastingComponent, InitialParams>(
        FastingComponent
    ) {

    /**
     * The companion is the navigation descriptor for this activity, and clazz tells the router
     * which class to start.
     */
    companion object : ActivityScreen() {
        const val SCHEME_REQUEST_CODE = 114

        override val clazz: Class<*> = RhythmActivity::class.java
    }

    override fun getLayoutResId() = R.layout.activity_fragment_holder

    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: FastingComponent) = component.inject(this)
}
