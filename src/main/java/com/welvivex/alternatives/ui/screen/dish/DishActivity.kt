/*
 * Hosts the dish screen in an activity whose layout only supplies a fragment container. The
 * activity injects itself from AlternativesComponent, and DishActivityPresenter then opens
 * DishFragment inside that container with the same initial params.
 */
package com.welvivex.alternatives.ui.screen.dish

import com.welvivex.alternatives.api.router.DishInitialParams
import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class DishActivity :
    BaseActivity<DishActivityView, DishActivityPresenter, AlternativesComponent, DishInitialParams>(AlternativesComponent) {
    companion object : ActivityScreen() {
        const val CATALOG_REQUEST_CODE = 113

        /**
         * Supplies the concrete class for the ActivityScreen base.
         */
        override val clazz: Class<*> get() = DishActivity::class.java
    }

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun inject(component: AlternativesComponent) = component.inject(this)
}
