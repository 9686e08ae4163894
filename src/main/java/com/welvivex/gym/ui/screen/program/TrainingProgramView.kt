/*
 * Contract the presenter drives to show the title, exercise items, loading state and error
 * dialogs.
 */
package com.welvivex.gym.ui.screen.program

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView

interface TrainingProgramView : MvpView {
    fun submitItems(items: List<AdapterItemModel>)

    fun setLoadingState(needToShow: Boolean)

    /**
     * repeatAction comes from the presenter, and invoking it re-runs the failed load.
     */
    fun showErrorDialog(message: String, repeatAction: () -> Unit)

    fun initTitle(title: String)
}
