/*
 * Fragment that shows the fasting history layout, with its view and presenter injected from
 * FastingComponent.
 */
package com.welvivex.fasting.ui.screen.history

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class HistoryFragment :
    BaseFragment<HistoryView, HistoryPresenter, FastingComponent, InitialParams>(FastingComponent.Companion) {

    override fun getViewResId() = R.layout.fragment_fasting_history

    override fun inject(component: FastingComponent) = component.inject(this)

    companion object : FragmentScreen() {

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // A null animation sets no transition animation when the router shows this fragment.
            builder.setAnimation(null)
        }

        // The companion is the FragmentScreen handle the activity presenter passes to router.open.
        override val clazz: Class<*> = HistoryFragment::class.java
    }
}
