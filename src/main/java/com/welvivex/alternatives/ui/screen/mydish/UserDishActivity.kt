/*
 * The activity shell of the own-dish flow. It uses the shared fragment-holder layout and
 * container, receives AddDishInitialParams and takes its dependencies from AlternativesComponent
 * through inject. Its companion, an ActivityScreen, gives the router the class to launch. The
 * activity's presenter then opens the dish fragment inside that container.
 */
package com.welvivex.alternatives.ui.screen.mydish

import com.welvivex.alternatives.api.router.AddDishInitialParams
import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

/**
 * Hosts MyDishFragment, where an own dish is created; opened from the catalog.
 */
class UserDishActivity :
    BaseActivity<UserDishActivityView, UserDishActivityPresenter, AlternativesComponent, AddDishInitialParams>(
        AlternativesComponent
    ) {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    companion object : ActivityScreen() {
        override val clazz: Class<UserDishActivity>
            get() = UserDishActivity::class.java
    }
}
