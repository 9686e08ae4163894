/*
 * Screen entry for the country list. It supplies the layout and injects itself from the welcome
 * component. Its companion serves both as the screen the router opens and as the holder of the
 * result key.
 */
package com.welvivex.welcome.ui.screen.country

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.WelcomeComponent

/**
 * The country list the welcome screen opens to pick the phone's country.
 */
class CountryListFragment : BaseFragment<
        CountryListView,
        CountryListPresenter,
        WelcomeComponent,
        InitialParams
        >(WelcomeComponent) {

    override fun getViewResId(): Int = R.layout.fragment_country_list

    override fun inject(component: WelcomeComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {
        /**
         * The same key is used by CountryListPresenter to set the result and by WelcomePresenter
         * to listen for it.
         */
        const val REQUEST_KEY = "CountryListFragment.REQUEST_KEY"

        override val clazz: Class<*> = CountryListFragment::class.java
    }
}
