/*
 * Screen contract through which adapter items and a StateView state are pushed to the training
 * settings view.
 */
package com.welvivex.settings.ui.gym

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.base.presentation.view.StateView

interface TrainingSettingsView : MvpView {

    fun submitItems(items: List<AdapterItemModel>)

    fun showState(state: StateView.State)
}
