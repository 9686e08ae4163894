/*
 * Hosts the language and measurements screen by inflating its layout and injecting itself through
 * SettingsComponent. The generic arguments tie it to its view and presenter types.
 */
package com.welvivex.settings.ui.langmeasurements

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.SettingsComponent

class LangAndMeasurementsFragment :
    BaseFragment<LangAndMeasurementsView, LangAndMeasurementsPresenter, SettingsComponent, InitialParams>(SettingsComponent) {

    override fun getViewResId(): Int? {
        return R.layout.fragment_lang_and_measurements
    }

    override fun inject(component: SettingsComponent) {
        component.inject(this)
    }

    /**
     * The companion doubles as the navigation screen, giving the class to instantiate when the
     * screen is opened.
     */
    companion object : FragmentScreen() {

        override val clazz: Class<LangAndMeasurementsFragment>
            get() = LangAndMeasurementsFragment::class.java
    }
}
