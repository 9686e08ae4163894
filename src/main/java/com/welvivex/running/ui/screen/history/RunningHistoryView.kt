/*
 * Binds the history layout to the presenter. initView wires the list adapter, the back button and
 * the start-running control, and the presenter then pushes items and screen states into this view.
 * showState switches visibility between the progress, list, empty and message panels.
 */
package com.welvivex.running.ui.screen.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.running.ui.R
import com.welvivex.running.ui.view.RunningProgressSmallView

import javax.inject.Inject

@PerPresentation
class RunningHistoryView @Inject constructor() : BaseView<RunningHistoryPresenter>() {

    /**
     * Created on first use, so the adapter attached in initView is the same one that showItems
     * submits to.
     */
    private val adapter: BaseAdapter by lazy { BaseAdapter() }

    override fun initView() {
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        view.findViewById<View>(R.id.headerBackBtn).setOnClickListener {
            presenter.backClickAction()
        }

        view.findViewById<RunningProgressSmallView>(R.id.marathonRunningView).apply {
            // Shown in its idle state, and a tap asks the presenter to go back and request a run.
            setState(RunningProgressSmallView.State.Idle)
            setOnClickListener {
                presenter.onStartRunning()
            }
        }
    }

    fun showItems(items: List<AdapterItemModel>) {
        adapter.submitList(items)
    }

    fun showState(state: StateView.State) {
        // States are compared by equality. Anything that is not Content, Loading or Empty falls
        // through to the message branch, which covers the presenter's error states.
        if (state == StateView.State.Content) {
            view.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            view.findViewById<StateView>(R.id.stateView).visibility = View.GONE
            view.findViewById<View>(R.id.emptyStateView).visibility = View.GONE
            view.findViewById<View>(R.id.progressView).visibility = View.GONE
        } else if (state == StateView.State.Loading) {
            view.findViewById<StateView>(R.id.stateView).visibility = View.GONE
            view.findViewById<View>(R.id.emptyStateView).visibility = View.GONE
            view.findViewById<View>(R.id.progressView).visibility = View.VISIBLE
        } else if (state == StateView.State.Empty) {
            view.findViewById<View>(R.id.progressView).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            view.findViewById<StateView>(R.id.stateView).visibility = View.GONE
            view.findViewById<View>(R.id.emptyStateView).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.progressView).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            view.findViewById<StateView>(R.id.stateView).visibility = View.VISIBLE
            // The StateView receives the whole state, including the message texts, icon and retry
            // action that the presenter built.
            view.findViewById<StateView>(R.id.stateView).setState(state)
            view.findViewById<View>(R.id.emptyStateView).visibility = View.GONE
        }
    }
}
