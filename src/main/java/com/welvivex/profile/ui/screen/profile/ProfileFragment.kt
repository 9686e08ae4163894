/*
 * The profile screen fragment inflates the profile layout and gets its dependencies from the
 * profile component, and the base class type parameters set its view and presenter.
 */
package com.welvivex.profile.ui.screen.profile

import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.profile.ui.ProfileComponent
import com.welvivex.profile.ui.R

class ProfileFragment : BaseFragment<ProfileView, ProfilePresenter, ProfileComponent, InitialParams>(ProfileComponent.Companion) {
    /**
     * The companion serves as the navigation screen entry for this fragment: it reports the
     * fragment class and sets the screen animation to null.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<ProfileFragment> get() = ProfileFragment::class.java
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }

    override fun getViewResId(): Int = R.layout.fragment_profile

    override fun inject(component: ProfileComponent) = component.inject(this)
}
