/*
 * A fragment screen that shows the scheme list, inflating fragment_scheme and taking its view and
 * presenter from FastingComponent, while the companion tells the router how to open it.
 */
package com.welvivex.fasting.ui.screen.schemes

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class SchemeFragment : BaseFragment<SchemeView, SchemePresenter, FastingComponent, InitialParams>(
    FastingComponent
) {

    companion object : FragmentScreen() {

        override val clazz: Class<*> = SchemeFragment::class.java

        /**
         * Null is passed as the animation, so the screen is opened without a transition animation.
         */
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }

    override fun getViewResId() = R.layout.fragment_scheme

    override fun inject(component: FastingComponent) = component.inject(this)

}
