/*
 * Android activity for the catalog screen, typed by its view, presenter, AlternativesComponent and
 * CatalogInitialParams. It supplies a layout that holds a fragment container and injects itself
 * from the component handed to BaseActivity.
 */
package com.welvivex.alternatives.ui.screen.catalog

import com.welvivex.alternatives.api.router.CatalogInitialParams
import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class CatalogActivity :
    BaseActivity<CatalogActivityView, CatalogActivityPresenter, AlternativesComponent, CatalogInitialParams>(
        AlternativesComponent
    ) {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder
    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    /**
     * The companion is this activity's navigation screen object and reports CatalogActivity as the
     * class to open.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<*> get() = CatalogActivity::class.java
    }

}
