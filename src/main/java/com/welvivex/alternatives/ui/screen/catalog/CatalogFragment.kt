/*
 * Fragment for the catalog screen, sharing AlternativesComponent and CatalogInitialParams with
 * CatalogActivity. It names its layout and injects itself from the component given to
 * BaseFragment.
 */
package com.welvivex.alternatives.ui.screen.catalog

import com.welvivex.alternatives.api.router.CatalogInitialParams
import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class CatalogFragment :
    BaseFragment<CatalogFragmentView, CatalogFragmentPresenter, AlternativesComponent, CatalogInitialParams>(AlternativesComponent) {

    override fun getViewResId(): Int? = R.layout.fragment_dish_catalog

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    /**
     * The companion is the navigation screen for this fragment and reports its class.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<*> get() = CatalogFragment::class.java
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // Only the animation is set here, and it is set to null before the screen params are
            // built.
            builder.setAnimation(null)
        }
    }

}
