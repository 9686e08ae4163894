/*
 * Lets the presenter drive the active-subscription screen through restore and subscription flags,
 * a one-row list, messages and the manage link.
 */
package com.welvivex.subscription.ui.screen.active

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView

interface ActiveSubscriptionView : MvpView {

    fun showRestoreAvailable(available: Boolean)
    fun showSubsAvailable(available: Boolean)
    fun showItems(items: List<AdapterItemModel>)
    fun showMessage(message: String)
    fun initManage(manageUrl: String?)
}
