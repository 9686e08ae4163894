/*
 * Shows the custom scheme details inside the fasting component. It supplies its layout and injects
 * itself from FastingComponent, and its companion lets the router open it as a fragment screen. It
 * takes plain InitialParams, not FastingInitialParams.
 */
package com.welvivex.fasting.ui.screen.details

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

class SchemeCustomDetailsFragment :
    BaseFragment<SchemeCustomDetailsView, SchemeCustomDetailsPresenter, FastingComponent, InitialParams>(
        FastingComponent
    ) {

    override fun getViewResId(): Int = R.layout.fragment_scheme_detail_custom

    override fun inject(component: FastingComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {
        override val clazz: Class<SchemeCustomDetailsFragment>
            get() = SchemeCustomDetailsFragment::class.java
    }
}
