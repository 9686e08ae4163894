/*
 * Hosts the sizes screen as an activity. BaseActivity gets the holder layout and the container id
 * for fragments from it, and it injects itself through ProfileComponent. SizesActivityPresenter
 * then opens SizesFragment once its view attaches.
 */
package com.welvivex.profile.ui.screen.sizes

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.profile.api.router.SizesActivityInitialParams
import com.welvivex.profile.ui.ProfileComponent
import com.welvivex.profile.ui.R

class SizesActivity :
    BaseActivity<SizesActivityView, SizesActivityPresenter, ProfileComponent, SizesActivityInitialParams>(
        ProfileComponent){

    override fun getLayoutResId() = R.layout.activity_fragment_holder

    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: ProfileComponent) = component.inject(this)

    /**
     * The companion lets navigation open this activity by exposing its class.
     */
    companion object: ActivityScreen(){
        override val clazz: Class<SizesActivity> get() = SizesActivity::class.java
    }
}
