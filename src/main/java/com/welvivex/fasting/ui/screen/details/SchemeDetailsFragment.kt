/*
 * Hosts the scheme details screen by pairing SchemeDetailsView and SchemeDetailsPresenter with
 * FastingComponent, taking DetailsInitialParams as input, inflating fragment_scheme_detail and
 * injecting itself through the component.
 */
package com.welvivex.fasting.ui.screen.details

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.api.router.DetailsInitialParams
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

class SchemeDetailsFragment :
    BaseFragment<SchemeDetailsView, SchemeDetailsPresenter, FastingComponent, DetailsInitialParams>(
        FastingComponent.Companion
    ) {
    /**
     * Exposes this fragment class to navigation so the screen can be opened by its class.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<*> = SchemeDetailsFragment::class.java
    }

    override fun getViewResId(): Int? {
        return R.layout.fragment_scheme_detail
    }

    override fun inject(component: FastingComponent) {
        component.inject(this)
    }
}
