/*
 * Sets the calls the exercise presenter makes on its screen: title, tutorial media, the step list,
 * a retryable error dialog, and scrolling to one step.
 */
package com.welvivex.gym.ui.screen.exercise

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.gym.api.model.TutorialModel

internal interface TrainingExerciseView : MvpView {
    fun setTitle(title: String)
    fun setTutorial(tutorial: TutorialModel)
    fun submitItems(items: List<AdapterItemModel>)
    fun showErrorDialog(message: String, repeatAction: () -> Unit)
    fun scrollToPosition(itemPosition: Int)
}
