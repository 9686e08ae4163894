/*
 * Screen for completed items, injected through HistoryComponent and inflated from the
 * fragment_completed layout. Its companion is the navigation screen that HistoryActivityPresenter
 * opens with CompletedInitialParams.
 */
package com.welvivex.history.ui.screen.completed

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.history.api.router.CompletedInitialParams
import com.welvivex.history.ui.HistoryComponent
import com.welvivex.history.ui.R
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class CompletedFragment : BaseFragment<
    CompletedFragmentView,
    CompletedFragmentPresenter,
    HistoryComponent,
    CompletedInitialParams>(
    HistoryComponent
) {

    companion object : FragmentScreen() {
        override val clazz: Class<*> = CompletedFragment::class.java
        /**
         * Clears the screen's animation by passing null when its navigation params are built.
         */
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }

    override fun getViewResId() = R.layout.fragment_completed

    override fun inject(component: HistoryComponent) = component.inject(this)
}
