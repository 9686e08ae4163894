/*
 * Hosts the marathon screens in one activity. It passes MarathonComponent's companion creator to
 * BaseActivity and hands itself to that component in inject. It also names R.id.container in
 * activity_marathon_container as the fragment container. MarathonContainerPresenter decides what
 * opens first, based on MarathonInitialParams.
 */
package com.welvivex.marathon.ui

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.marathon.api.router.MarathonInitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class MarathonContainerActivity :
    BaseActivity<MarathonContainerView, MarathonContainerPresenter, MarathonComponent, MarathonInitialParams>(
        MarathonComponent
    ) {

    companion object : ActivityScreen() {
        override val clazz: Class<MarathonContainerActivity>
            get() = MarathonContainerActivity::class.java
    }

    override fun getLayoutResId(): Int = R.layout.activity_marathon_container

    override fun getFragmentContainerId(): Int = R.id.container

    override fun inject(component: MarathonComponent) {
        component.inject(this)
    }
}
