/*
 * Dish screen fragment that inflates fragment_dish and injects itself from AlternativesComponent.
 * Its companion is the screen object that DishActivityPresenter hands to the router together with
 * the initial dish params.
 */
package com.welvivex.alternatives.ui.screen.dish

import com.welvivex.alternatives.api.router.DishInitialParams
import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class DishFragment :
    BaseFragment<DishFragmentView, DishFragmentPresenter, AlternativesComponent, DishInitialParams>(AlternativesComponent) {
    companion object : FragmentScreen() {
        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // Passes null, so no transition animation is configured for this fragment.
            builder.setAnimation(null)
        }

        override val clazz: Class<*> get() = DishFragment::class.java
    }

    override fun getViewResId(): Int? = R.layout.fragment_dish

    override fun inject(component: AlternativesComponent) = component.inject(this)
}
