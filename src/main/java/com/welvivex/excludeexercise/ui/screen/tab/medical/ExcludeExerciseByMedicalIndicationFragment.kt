/*
 * Fragment for the medical-indications tab of exercise exclusion, built on the shared MVP base
 * fragment with its view, presenter, component and params types; it supplies the tab layout and
 * injects itself through the component.
 */
package com.welvivex.excludeexercise.ui.screen.tab.medical

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.excludeexercise.ui.ExcludeExerciseComponent
import com.welvivex.excludeexercise.ui.R
import com.welvivex.navigation.presentation.InitialParams

internal class ExcludeExerciseByMedicalIndicationFragment :
    BaseFragment<ExcludeExerciseByMedicalIndicationView, ExcludeExerciseByMedicalIndicationPresenter, ExcludeExerciseComponent, InitialParams>(
        ExcludeExerciseComponent,
    ) {
    
    override fun getViewResId(): Int? = R.layout.fragment_exclude_exercise_medical_indications_tab
    
    override fun inject(component: ExcludeExerciseComponent) {
        component.inject(this)
    }
}
