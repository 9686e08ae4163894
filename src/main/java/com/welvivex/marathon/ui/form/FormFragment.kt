/*
 * Fragment for the form screen. It inflates the form layout, receives FormInitialParams, and gets
 * its dependencies from MarathonComponent.
 */
package com.welvivex.marathon.ui.form

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.marathon.api.router.FormInitialParams
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class FormFragment : BaseFragment<FormView, FormPresenter, MarathonComponent, FormInitialParams>(MarathonComponent) {

    override fun getViewResId() = R.layout.fragment_form

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }

    /**
     * Screen entry that FormActivityPresenter opens with the activity's params.
     */
    companion object : FragmentScreen() {

        override val clazz = FormFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // Sets no animation in the params this fragment is opened with.
            builder.setAnimation(null)
        }
    }
}
