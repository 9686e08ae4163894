/*
 * Drives the history screen for HistoryPresenter by switching between a StateView and a
 * RecyclerView, so only one of them is visible at a time. initView wires the clicks and attaches
 * the shared adapter. After that, showState and submitItems toggle visibility, and submitItems
 * also feeds the adapter. Every lookup goes through requireView, so these methods need the view to
 * be created first.
 */
package com.welvivex.fasting.ui.screen.history

import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.view.StateView
import com.welvivex.fasting.ui.R

import javax.inject.Inject

@PerPresentation
class HistoryView @Inject constructor() : BaseView<HistoryPresenter>() {

    /**
     * The single adapter is attached to the list in initView and later receives data from
     * submitItems.
     */
    private val historyAdapter: BaseAdapter by lazy { BaseAdapter() }

    fun showState(state: StateView.State) {
        unsafeLazy { requireView().findViewById<StateView>(R.id.historyEmptyStateView) }.value.setState(state)
        unsafeLazy { requireView().findViewById<StateView>(R.id.historyEmptyStateView) }.value.makeVisible()
        unsafeLazy { requireView().findViewById<RecyclerView>(R.id.historyRecyclerView) }.value.makeGone()
    }

    /**
     * Reverses showState: it hides the state view, shows the list and passes the items on. An
     * empty list still shows the list rather than the empty state.
     */
    fun submitItems(items: List<AdapterItemModel>) {
        unsafeLazy { requireView().findViewById<StateView>(R.id.historyEmptyStateView) }.value.makeGone()
        unsafeLazy { requireView().findViewById<RecyclerView>(R.id.historyRecyclerView) }.value.makeVisible()
        historyAdapter.submitList(items)
    }

    override fun initView() {
        unsafeLazy { requireView().findViewById<ActionBarView>(R.id.historyActionBarView) }.value
            .setOnActionClickListener { presenter.onActionBackClicked() }

        val emptyLayout = R.layout.history_empty_layout
        with(unsafeLazy { requireView().findViewById<RecyclerView>(R.id.historyRecyclerView) }.value) {
            adapter = historyAdapter
        }
        with(unsafeLazy { requireView().findViewById<StateView>(R.id.historyEmptyStateView) }.value) {
            setEmptyStateLayout(emptyLayout)
        }
        // The start-fasting button sends the same presenter event as the action-bar back action.
        unsafeLazy { requireView().findViewById<Button>(R.id.emptyHistoryStartFastingButton) }.value
            .setOnClickListener { presenter.onActionBackClicked() }
    }
}
