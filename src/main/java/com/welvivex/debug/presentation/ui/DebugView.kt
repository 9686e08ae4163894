/*
 * The contract the debug presenter drives: list rows, a read-write token field and the
 * subscription checkbox state.
 */
package com.welvivex.debug.presentation.ui

import com.welvivex.base.presentation.base.MvpView
import com.welvivex.debug.presentation.ui.model.EnvironmentUiModel

interface DebugView : MvpView {
    fun showItems(items: List<EnvironmentUiModel>)
    var userToken: String
    fun showSubscriptionChecked(enable: Boolean)
}
