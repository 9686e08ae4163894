/*
 * List screen for cardio trainings: it gives the base fragment its layout and component creator,
 * then injects itself, and its companion is the navigation screen for this class.
 */
package com.welvivex.cardio.ui

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.cardio.ui.model.CardioListInitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

class CardioListFragment:
    BaseFragment<CardioListView, CardioListPresenter, CardioComponent, CardioListInitialParams>(
        CardioComponent
    ) {

    override fun getViewResId(): Int = R.layout.cardio_list_fragment

    override fun inject(component: CardioComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {
        override val clazz: Class<CardioListFragment>
            get() = CardioListFragment::class.java
    }
}
