/*
 * Declares the layout and the injection for the app icon screen. The generic arguments tie it to
 * AppIconView, AppIconPresenter and SettingsComponent.
 */
package com.welvivex.settings.ui.appicon

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.SettingsComponent

/** The launcher icons to choose from; premium ones need a subscription. */
class AppIconFragment :
    BaseFragment<AppIconView, AppIconPresenter, SettingsComponent, InitialParams>(SettingsComponent) {

    override fun getViewResId(): Int = R.layout.fragment_app_icon

    override fun inject(component: SettingsComponent) {
        component.inject(this)
    }

    /**
     * The companion is the FragmentScreen that routers take, so callers open this screen with the
     * class name itself.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<AppIconFragment> = AppIconFragment::class.java
    }
}
