/*
 * Presenter of the tab container. It tracks the screen opening and tab changes, opens the info
 * dialog and handles back; the tab content has its own presenters.
 */
package com.welvivex.excludeexercise.ui.screen

import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.excludeexercise.api.ExcludeExercisesEventUseCase
import com.welvivex.excludeexercise.ui.screen.info.ExcludeExerciseInfoDialog
import com.welvivex.navigation.presentation.InitialParams
import javax.inject.Inject

internal class ExcludeExercisePresenter @Inject constructor(
    private val excludeExercisesEventUseCase: ExcludeExercisesEventUseCase
) : BasePresenter<ExcludeExerciseView, InitialParams>() {

    /**
     * Runs on the first attach only, so the open event is tracked once per presenter.
     */
    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        excludeExercisesEventUseCase.trackTrainingsExcludeOpen()
    }

    /**
     * 0 stands for the exercises tab and any other position for medical, the same order
     * TabsAdapter uses.
     */
    fun onTabSelected(position: Int) {
        excludeExercisesEventUseCase.trackTrainingsExcludeChangeTab(
            if (position == 0) ExcludeExercisesEventUseCase.EXERCISES else ExcludeExercisesEventUseCase.MEDICAL
        )
    }

    fun onInfoClick() {
        router.openDialog(ExcludeExerciseInfoDialog)
    }

    fun onActionBackPressed() {
        router.goBack()
    }
}
