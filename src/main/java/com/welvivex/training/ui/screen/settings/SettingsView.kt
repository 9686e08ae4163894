/*
 * Screen contract through which the presenter replaces the whole list of settings rows.
 */
package com.welvivex.training.ui.screen.settings

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView

interface SettingsView : MvpView {

    fun submitItems(items: List<AdapterItemModel>)
}
