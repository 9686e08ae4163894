package com.welvivex.settings.ui.settings

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.SettingsComponent

/**
 * The settings hub opened from the profile: personal data, language and units, training settings,
 * app icon, about, subscription and log out.
 */
class SettingsFragment :
    BaseFragment<SettingsView, SettingsPresenter, SettingsComponent, InitialParams>(SettingsComponent) {

    override fun getViewResId(): Int = R.layout.fragment_settings

    override fun inject(component: SettingsComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {
        override val clazz: Class<SettingsFragment> = SettingsFragment::class.java
    }
}
