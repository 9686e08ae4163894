/*
 * Commands FaqPresenter issues to its screen: show items or a state, toggle and clear search, set
 * the title, scroll, open chat.
 */
package com.welvivex.faq.ui.screen.faq

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.base.presentation.view.StateView

interface FaqView : MvpView {

    fun submitItems(items: List<AdapterItemModel>)
    fun showState(state: StateView.State)
    fun enableSearch(enabled: Boolean)
    fun clearSearch()
    fun fillTitle(text: String)
    fun scrollToTop()
    fun openFreshChat()
}
