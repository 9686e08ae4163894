/*
 * Shows a cardio list as a header RecyclerView and an items RecyclerView, each with its own
 * BaseAdapter, along with a loading state view and an empty-state StateView. initView connects the
 * back action to the presenter and attaches both adapters. The presenter then switches the screen
 * between loading, content and state by calling the public methods. submitItems shows both lists,
 * and showState hides them while showing the empty-state view.
 */
package com.welvivex.cardio.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.view.StateView
import javax.inject.Inject

@PerPresentation
class CardioListView @Inject constructor() : BaseView<CardioListPresenter>() {

    /**
     * Both adapters are created lazily on first access, so the instance attached in initView is
     * the same one that submitItems later feeds.
     */
    private val cardioListHeaderAdapter: BaseAdapter by lazy { BaseAdapter() }
    private val cardioListItemsAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.cardioListActionBarView).setOnActionClickListener {
            presenter.onActionBackPressed()
        }
        view.findViewById<RecyclerView>(R.id.cardioListHeaderRecyclerView).adapter =
            cardioListHeaderAdapter
        view.findViewById<RecyclerView>(R.id.cardioListItemsRecyclerView).adapter =
            cardioListItemsAdapter
    }

    fun submitItems(headerItems: List<AdapterItemModel>, items: List<AdapterItemModel>) {
        cardioListHeaderAdapter.submitList(headerItems)
        cardioListItemsAdapter.submitList(items)
        // The lists are shown only after their data is submitted, which undoes the hiding done by
        // an earlier showState.
        view.findViewById<View>(R.id.cardioListHeaderRecyclerView).isVisible = true
        view.findViewById<View>(R.id.cardioListItemsRecyclerView).isVisible = true
    }

    fun showLoading() {
        // The empty-state view is hidden first so it never overlaps the loading view, but the
        // lists keep their current visibility.
        view.findViewById<View>(R.id.cardioListEmptyStateView).isVisible = false
        view.findViewById<View>(R.id.cardioListStateView).isVisible = true
    }

    fun hideLoading() {
        view.findViewById<View>(R.id.cardioListStateView).isVisible = false
    }

    /**
     * The lists are replaced by the state view, and setState decides what that view displays.
     */
    fun showState(state: StateView.State) {
        view.findViewById<StateView>(R.id.cardioListEmptyStateView).apply {
            isVisible = true
            setState(state)
        }
        view.findViewById<View>(R.id.cardioListHeaderRecyclerView).isVisible = false
        view.findViewById<View>(R.id.cardioListItemsRecyclerView).isVisible = false
    }
}
