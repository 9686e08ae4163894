/*
 * Hosts the exclude-by-exercise tab: it hands ExcludeExerciseComponent to BaseFragment, injects
 * itself through that component and supplies the tab layout, while the generic parameters fix its
 * view and presenter types.
 */
package com.welvivex.excludeexercise.ui.screen.tab.exercise

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.excludeexercise.ui.ExcludeExerciseComponent
import com.welvivex.excludeexercise.ui.R
import com.welvivex.navigation.presentation.InitialParams

internal class ExcludeExerciseByExerciseFragment : BaseFragment<
    ExcludeExerciseByExerciseView,
    ExcludeExerciseByExercisePresenter,
    ExcludeExerciseComponent,
    InitialParams>(ExcludeExerciseComponent) {

    override fun inject(component: ExcludeExerciseComponent) = component.inject(this)

    override fun getViewResId(): Int? {
        return R.layout.fragment_exclude_exercise_tab_exercises
    }
}
