/*
 * Routes to ExcludeExerciseFragment when the view is first attached, so the container shows that
 * screen by itself. It has no injected arguments and keeps no state.
 */
package com.welvivex.excludeexercise.ui.container

import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.excludeexercise.ui.screen.ExcludeExerciseFragment
import com.welvivex.navigation.presentation.InitialParams
import javax.inject.Inject

internal class ExcludeExerciseContainerPresenter @Inject constructor(

) : BasePresenter<ExcludeExerciseContainerView, InitialParams>() {

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        router.open(ExcludeExerciseFragment)
    }
}
