/*
 * Lists the callbacks that FastingPresenter invokes to update the fasting screen: push toggle
 * state, cycle progress, message and about content, and the start, cancel and paywall dialogs.
 */
package com.welvivex.fasting.ui.screen

import com.welvivex.base.presentation.base.MvpView
import com.welvivex.fasting.ui.screen.model.AboutUiModel
import com.welvivex.fasting.ui.screen.model.MessageUiModel
import com.welvivex.fasting.ui.view.CycleView

interface FastingView: MvpView {

    fun setPushEnabled(
        enabled: Boolean
    )

    fun setCycleState(
        cycleState: CycleView.CycleState
    )

    /**
     * Receives starvation divided by interval from each active fasting model.
     */
    fun setStarvationMultiplier(
        multiplier: Float
    )

    fun showAboutFasting(
        aboutModel: AboutUiModel
    )

    fun showMessage(
        messageModel: MessageUiModel
    )

    /**
     * True while the current fasting is not finished.
     */
    fun showPushSettings(
        show: Boolean
    )

    fun showStartDialog()

    fun showPayWallDialog()

    fun showCancelDialog()

    fun showProgressDialog()
}
