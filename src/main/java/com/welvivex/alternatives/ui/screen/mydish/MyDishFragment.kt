/*
 * Declares the fragment for the dish-entry screen: it inflates fragment_my_dish, gets its
 * dependencies from AlternativesComponent, and is paired through BaseFragment with MyDishView,
 * MyDishPresenter and AddDishInitialParams as its start arguments. Its companion object is the
 * screen entry used to open it.
 */
package com.welvivex.alternatives.ui.screen.mydish

import com.welvivex.alternatives.api.router.AddDishInitialParams
import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class MyDishFragment() :
    BaseFragment<MyDishView, MyDishPresenter, AlternativesComponent, AddDishInitialParams>(
        AlternativesComponent
    ) {

    override fun getViewResId(): Int? = R.layout.fragment_my_dish

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    /**
     * Navigation passes this companion object to open the fragment, and it turns off the
     * transition animation.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<MyDishFragment>
            get() = MyDishFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            builder.setAnimation(null)
        }
    }
}
