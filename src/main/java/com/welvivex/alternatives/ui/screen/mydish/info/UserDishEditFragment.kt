/*
 * Declares the dish edit fragment, which inflates fragment_user_dish_edit and takes its
 * dependencies from the shared AlternativesComponent. Its companion is the navigation screen that
 * the host activity's presenter opens.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams

class UserDishEditFragment :
    BaseFragment<UserDishEditFragmentView, UserDishEditFragmentPresenter, AlternativesComponent, InitialParams>(
        AlternativesComponent
    ) {

    override fun getViewResId(): Int? = R.layout.fragment_user_dish_edit

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    /**
     * Passed to router.open, so this object is the fragment's navigation handle.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<UserDishEditFragment>
            get() = UserDishEditFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // Passes null so this screen sets no transition animation when it opens.
            builder.setAnimation(null)
        }
    }
}
