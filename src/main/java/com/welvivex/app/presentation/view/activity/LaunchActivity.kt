package com.welvivex.app.presentation.view.activity

import android.os.Bundle

import androidx.core.splashscreen.SplashScreen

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

    override val layoutResId: Int
        get() = R.layout.activity_launch

    override val fragmentContainerId: Int
        get() = R.id.container

    override fun inject(component: LaunchComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installation before super.onCreate.
        SplashScreen.installSplashScreen(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Forwards to the MVP view, so callers using WelvivexIndicator need no presenter access.
     */
    override fun enableIndicator(enabled: Boolean) {
        mvpView.enableIndicator(enabled)
    }
}
