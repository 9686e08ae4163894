/*
 * Shows the sizes fragment from the fragment_sizes layout and injects itself through
 * ProfileComponent. Its companion is the screen object that SizesActivityPresenter passes to
 * router.open.
 */
package com.welvivex.profile.ui.screen.sizes

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.profile.ui.ProfileComponent
import com.welvivex.profile.ui.R

class SizesFragment : BaseFragment<SizesFragmentView, SizesFragmentPresenter, ProfileComponent, InitialParams>(
    ProfileComponent
) {
    override fun getViewResId(): Int  = R.layout.fragment_sizes

    override fun inject(component: ProfileComponent) = component.inject(this)

    companion object : FragmentScreen() {
        // Passes null to setAnimation on the screen params builder, so no animation is set when
        // this screen is opened.
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            with(builder) {
                setAnimation(null)
            }
        }

        override val clazz: Class<SizesFragment> get() = SizesFragment::class.java
    }
}
