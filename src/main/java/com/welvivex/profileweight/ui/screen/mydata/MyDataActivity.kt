/*
 * Runs as a shell activity that only gives BaseActivity a fragment-holder layout and its container
 * id, and injects itself from ProfileWeightComponent. Its presenter then opens MyDataFragment. The
 * companion object is the navigation screen that resolves to this class.
 */
package com.welvivex.profileweight.ui.screen.mydata

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import com.welvivex.profileweight.ui.ProfileWeightComponent
import com.welvivex.profileweight.ui.R

class MyDataActivity :
    BaseActivity<MyDataActivityView, MyDataActivityPresenter, ProfileWeightComponent, MyDataActivityInitialParams>(
        ProfileWeightComponent
    ) {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun inject(component: ProfileWeightComponent) {
        component.inject(this)
    }

    companion object : ActivityScreen() {

        override val clazz: Class<MyDataActivity> get() = MyDataActivity::class.java
    }
}
