/*
 * Result screen for a fasting. The base fragment ties it to its view, presenter, the fasting
 * component and its launch params; this class supplies the layout and the injection hook.
 */
package com.welvivex.fasting.ui.screen.fasting.result

import com.welvivex.base.presentation.di.FeatureComponentCreator
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

class FastingResultFragment :
    BaseFragment<FastingResultView, FastingResultPresenter, FastingComponent, FastingResultInitialParams>(
        componentCreator = FastingComponent
    ) {

    /**
     * The companion is the navigation screen entry and names this fragment's class.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<*> = FastingResultFragment::class.java
    }

    override fun getViewResId(): Int? = R.layout.fragment_fasting_result

    /**
     * Hands this fragment to the component so its dependencies get filled in.
     */
    override fun inject(component: FastingComponent) {
        component.inject(this)
    }
}
