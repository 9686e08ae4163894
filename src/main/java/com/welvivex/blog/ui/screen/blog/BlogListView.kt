/*
 * Contract that the blog list screen implements: scrolling, search button and field control, state
 * display and submitting adapter items, where a null list is allowed.
 */
package com.welvivex.blog.ui.screen.blog

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.base.presentation.view.StateView

interface BlogListView : MvpView {
    fun scrollToTop()
    fun setSearchButtonVisible(visible: Boolean)
    fun enableSearch(enable: Boolean)
    fun setSearch(query: String)
    fun clearSearch()
    fun showState(state: StateView.State)
    fun submitItems(items: List<AdapterItemModel>?)
}
