/*
 * Lists the calls the presenter makes on the pause screen to set the title, timer, current
 * exercise or rest preview, next-exercise state, button actions and finish-button tint.
 */
package com.welvivex.training.ui.screen.pause

import com.welvivex.base.presentation.base.MvpView
import com.welvivex.training.ui.view.PauseCurrentExerciseView
import com.welvivex.training.ui.view.PauseNextExerciseView

interface PauseView : MvpView {
    fun showTitle(title: String)
    fun setNextStepAction(action: () -> Unit)
    fun setTrainingTime(trainingTime: String)
    fun showCurrentExerciseMode(mode: PauseCurrentExerciseView.Mode)
    fun showCurrentRest(duration: String)
    fun showNextExerciseState(state: PauseNextExerciseView.State)
    fun setSpecialState(special: Boolean)
    fun setFinishState(isLastExercise: Boolean)
}
