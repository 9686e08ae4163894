/*
 * Fragment for the fasting progress screen. It inflates fragment_fasting_progress and receives its
 * view and presenter through FastingComponent injection, with FastingInitialParams as its start
 * parameters. The companion object is the FragmentScreen used to open it. It returns this class
 * and sets no animation in the screen params.
 */
package com.welvivex.fasting.ui.screen.progress

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class FastingProgressFragment :
    BaseFragment<FastingProgressView, FastingProgressPresenter, FastingComponent, FastingInitialParams>(
        FastingComponent
    ) {

    override fun getViewResId(): Int? = R.layout.fragment_fasting_progress

    override fun inject(component: FastingComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {
        override val clazz: Class<FastingProgressFragment>
            get() = FastingProgressFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }
}
