/*
 * Hosts the photo progress flow as an activity built on BaseActivity with ProfileComponent. It
 * supplies the fragment holder layout and the container id into which its presenter opens
 * ProgressFragment.
 */
package com.welvivex.profile.ui.screen.progress

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.profile.api.router.ProgressActivityInitialParams
import com.welvivex.profile.ui.ProfileComponent
import com.welvivex.profile.ui.R

/**
 * Holds the photo progress screen (ProgressFragment), opened from the profile and the
 * /profile/measurement/photo deeplink.
 */
class ProgressActivity :
    BaseActivity<ProgressActivityView, ProgressActivityPresenter, ProfileComponent, ProgressActivityInitialParams>(
        ProfileComponent
    ) {

    override fun getLayoutResId() = R.layout.activity_fragment_holder

    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: ProfileComponent) = component.inject(this)

    /**
     * The companion is the ActivityScreen that routers open, and clazz tells it which activity
     * class to launch.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<ProgressActivity>
            get() = ProgressActivity::class.java
    }
}
