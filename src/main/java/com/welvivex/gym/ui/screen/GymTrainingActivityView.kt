package com.welvivex.gym.ui.screen

import com.welvivex.base.presentation.base.MvpView
import com.welvivex.gym.ui.view.TrainingControlPanel

/**
 * The gym training's screen as its presenter drives it: the control panel under the training's
 * screens (its button, colour and timer) and the error dialog with a retry.
 */
internal interface GymTrainingActivityView : MvpView {
    fun changeState(state: TrainingControlPanel.State)
    fun enableControlButton(isEnabled: Boolean)
    fun showErrorDialog(message: String, repeatAction: () -> Unit)
}
