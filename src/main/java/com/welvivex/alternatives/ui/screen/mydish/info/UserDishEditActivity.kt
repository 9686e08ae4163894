/*
 * Hosts the user dish edit screen in a generic fragment holder layout. The activity adds no screen
 * logic itself: its presenter opens the edit fragment into the container once the view attaches.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class UserDishEditActivity :
    BaseActivity<UserDishEditActivityView, UserDishEditActivityPresenter, AlternativesComponent, InitialParams>(
        AlternativesComponent
    ) {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder

    /**
     * The container inside activity_fragment_holder that receives the fragment the presenter
     * opens.
     */
    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    /**
     * Injects through the same AlternativesComponent the fragment uses.
     */
    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    /**
     * Serves as the navigation target for this activity, and clazz names its class.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<UserDishEditActivity>
            get() = UserDishEditActivity::class.java
    }
}
