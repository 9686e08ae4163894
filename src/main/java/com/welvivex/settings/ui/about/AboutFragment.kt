/*
 * Declares the About screen fragment, which inflates fragment_about and gets its dependencies from
 * SettingsComponent. Its companion acts as the FragmentScreen descriptor that the router uses to
 * open this screen.
 */
package com.welvivex.settings.ui.about

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.SettingsComponent

class AboutFragment : BaseFragment<AboutView, AboutPresenter, SettingsComponent, InitialParams>(
    componentCreator = SettingsComponent.Companion,
) {
    override fun getViewResId(): Int? = R.layout.fragment_about

    /**
     * Calls the SettingsComponent overload typed for AboutFragment, so Dagger fills in this
     * fragment's injectable members.
     */
    override fun inject(component: SettingsComponent) {
        component.inject(this)
    }

    /**
     * The companion is the screen key: clazz tells navigation which fragment class to create.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<AboutFragment> = AboutFragment::class.java

        /**
         * Passes null to setAnimation, so this screen is opened with no transition animation set
         * in its params.
         */
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }
}
