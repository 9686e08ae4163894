/*
 * Hosts the history screen as an MVP fragment typed by its view, presenter, HistoryComponent and
 * HistoryInitialParams. It inflates fragment_history and injects itself through the component, and
 * its companion object serves as the FragmentScreen that navigation uses.
 */
package com.welvivex.history.ui.screen.history

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.history.api.router.HistoryInitialParams
import com.welvivex.history.ui.HistoryComponent
import com.welvivex.history.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

@PerPresentation
class HistoryFragment : BaseFragment<
    HistoryFragmentView,
    HistoryFragmentPresenter,
    HistoryComponent,
    HistoryInitialParams>(HistoryComponent) {

    override fun getViewResId(): Int? = R.layout.fragment_history

    /**
     * Passes this instance to component.inject, which fills its injected members.
     */
    override fun inject(component: HistoryComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {

        override val clazz: Class<HistoryFragment> = HistoryFragment::class.java

        /**
         * Sets a null animation, so these screen params carry no transition animation.
         */
        override fun fillParams(        builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }
}
