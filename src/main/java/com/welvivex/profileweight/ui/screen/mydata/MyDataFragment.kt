/*
 * Shows the weight content by inflating fragment_mydata and injecting itself from
 * ProfileWeightComponent. It shares MyDataActivityInitialParams with the activity, so the activity
 * presenter can hand over its params as they are. The companion object is the screen key that
 * presenter opens.
 */
package com.welvivex.profileweight.ui.screen.mydata

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import com.welvivex.profileweight.ui.ProfileWeightComponent
import com.welvivex.profileweight.ui.R

class MyDataFragment :
    BaseFragment<MyDataFragmentView, MyDataFragmentPresenter, ProfileWeightComponent, MyDataActivityInitialParams>(
        ProfileWeightComponent
    ) {

    override fun getViewResId(): Int? = R.layout.fragment_mydata

    override fun inject(component: ProfileWeightComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // Sets no animation for this screen's transition.
            builder.setAnimation(null)
        }

        override val clazz: Class<MyDataFragment>
            get() = MyDataFragment::class.java
    }
}
