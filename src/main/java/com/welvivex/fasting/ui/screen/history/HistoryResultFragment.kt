/*
 * Fragment for the history result screen, bound to HistoryResultView and HistoryResultPresenter.
 * It inflates fragment_history_result, takes FastingHistoryResultInitialParams and gets its
 * dependencies from FastingComponent.
 */
package com.welvivex.fasting.ui.screen.history

import androidx.annotation.LayoutRes
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.fasting.ui.FastingComponent
import com.welvivex.fasting.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

class HistoryResultFragment :
    BaseFragment<HistoryResultView, HistoryResultPresenter, FastingComponent, FastingHistoryResultInitialParams>(
        FastingComponent
    ) {

    @LayoutRes
    override fun getViewResId(): Int? = R.layout.fragment_history_result

    /**
     * The companion object serves as the navigation key for this screen, and clazz tells the
     * router which fragment class to create.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<HistoryResultFragment>
            get() = HistoryResultFragment::class.java
    }

    override fun inject(component: FastingComponent) {
        component.inject(this)
    }
}
