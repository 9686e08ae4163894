package com.welvivex.profile.ui.screen.progress

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.profile.api.router.ProgressActivityInitialParams
import com.welvivex.profile.ui.ProfileComponent
import com.welvivex.profile.ui.R

/**
 * Photo progress: takes a new entry's photos (front, side, back) and saves it, and lists the
 * saved entries (open one to share it, make it "before" or delete it; swipe one to delete it).
 */
class ProgressFragment :
    BaseFragment<ProgressFragmentView, ProgressFragmentPresenter, ProfileComponent, ProgressActivityInitialParams>(
        ProfileComponent
    ) {

    override fun getViewResId(): Int = R.layout.fragment_progress

    override fun inject(component: ProfileComponent) = component.inject(this)

    companion object : FragmentScreen() {
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }

        override val clazz: Class<ProgressFragment>
            get() = ProgressFragment::class.java
    }
}
