/*
 * Fragment for the exclusions screen. It gives BaseFragment its layout and lets
 * ExcludeExerciseComponent inject it. BaseFragment's type arguments tie it to ExcludeExerciseView
 * and ExcludeExercisePresenter, and to plain InitialParams.
 */
package com.welvivex.excludeexercise.ui.screen

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.excludeexercise.ui.ExcludeExerciseComponent
import com.welvivex.excludeexercise.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

/**
 * Excluding exercises: the exercises tab and the medical indications tab, with the info dialog.
 */
internal class ExcludeExerciseFragment :
    BaseFragment<ExcludeExerciseView, ExcludeExercisePresenter, ExcludeExerciseComponent, InitialParams>(ExcludeExerciseComponent) {

    override fun getViewResId(): Int = R.layout.fragment_exclude_exercise

    override fun inject(component: ExcludeExerciseComponent) = component.inject(this)

    companion object : FragmentScreen() {
        override val clazz: Class<*> = ExcludeExerciseFragment::class.java
    }
}
