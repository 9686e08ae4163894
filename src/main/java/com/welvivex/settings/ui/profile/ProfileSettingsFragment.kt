/*
 * Declares the profile settings screen: a fragment that gets its dependencies from
 * SettingsComponent and inflates its own layout. Its companion acts as the screen descriptor, so
 * navigation can open it by class.
 */
package com.welvivex.settings.ui.profile

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.SettingsComponent

class ProfileSettingsFragment : BaseFragment<ProfileSettingsView,
        ProfileSettingsPresenter, SettingsComponent, InitialParams>(SettingsComponent) {

    companion object : FragmentScreen() {

        override val clazz: Class<ProfileSettingsFragment>
            get() = ProfileSettingsFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // Passing null sets no transition animation for this screen when it is opened.
            builder.setAnimation(null)
        }
    }

    override fun inject(component: SettingsComponent) {
        component.inject(this)
    }

    override fun getViewResId(): Int? = R.layout.fragment_profile_settings
}
