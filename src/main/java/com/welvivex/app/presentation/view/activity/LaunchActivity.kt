/*
 * Launch activity that installs the system splash screen and plugs into the MVP base activity with
 * LaunchComponent, its layout and its fragment container. Indicator requests are forwarded to its
 * MVP view.
 */
package com.welvivex.app.presentation.view.activity

import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.welvivex.app.R
import com.welvivex.app.launch.ui.LaunchComponent
import com.welvivex.app.launch.ui.screen.LaunchActivityPresenter
import com.welvivex.app.launch.ui.screen.LaunchActivityView
import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.base.presentation.view.WelvivexIndicator
import com.welvivex.navigation.presentation.InitialParams

class LaunchActivity :
    BaseActivity<LaunchActivityView, LaunchActivityPresenter, LaunchComponent, InitialParams>(
        LaunchComponent
    ),
    WelvivexIndicator {

    override fun getLayoutResId(): Int = R.layout.activity_launch

    override fun getFragmentContainerId(): Int = R.id.container

    override fun inject(component: LaunchComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate runs, which is why this call
        // comes first.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    /**
     * Forwards to the MVP view, so callers using WelvivexIndicator need no presenter access.
     */
    override fun enableIndicator(enabled: Boolean) {
        mvpView.enableIndicator(enabled)
    }
}
