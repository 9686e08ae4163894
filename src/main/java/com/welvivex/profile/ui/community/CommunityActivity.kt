/*
 * Activity that hosts the community screen: it inflates a plain fragment holder layout and leaves
 * the content to CommunityFragment, which its presenter opens into the container id given here.
 * Its companion is the ActivityScreen the router uses to launch it by class.
 */
package com.welvivex.profile.ui.community

import android.app.Activity
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.profile.api.router.CommunityInitialParams
import com.welvivex.profile.ui.R

@PerPresentation
class CommunityActivity :
    BaseActivity<CommunityActivityView, CommunityActivityPresenter, CommunityComponent, CommunityInitialParams>(CommunityComponent) {

    override fun getLayoutResId() = R.layout.activity_fragment_holder

    override fun getFragmentContainerId() = R.id.activity_fragment_container

    override fun inject(component: CommunityComponent) {
        component.inject(this)
    }

    override fun onDestroy() {
        componentCreator.forceFinish()
        super.onDestroy()
    }

    companion object : ActivityScreen() {
        override val clazz: Class<out Activity>
            get() = CommunityActivity::class.java
    }
}
