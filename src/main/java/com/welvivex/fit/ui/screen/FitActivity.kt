/*
 * Holds the fit feature's fragments in one container layout and injects itself from FitComponent.
 * Its companion registers the class as a navigation screen.
 */
package com.welvivex.fit.ui.screen

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.fit.ui.FitComponent
import com.welvivex.fit.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class FitActivity :
    BaseActivity<FitActivityView, FitActivityPresenter, FitComponent, InitialParams>(FitComponent) {
    companion object : ActivityScreen() {
        override val clazz = FitActivity::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment_holder
    }

    override fun getFragmentContainerId(): Int {
        return R.id.activity_fragment_container
    }

    /**
     * Receives the component built by the creator that was passed to the base class constructor.
     */
    override fun inject(component: FitComponent) {
        component.inject(this)
    }
}
