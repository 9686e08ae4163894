/*
 * Shows the history screen for HistoryFragmentPresenter. The presenter pushes item models, loading
 * and state changes into this view, and the view sends back-button clicks and next-page requests
 * to the presenter. The adapter and scroll listener are created lazily and attached in initView.
 * submitHistoryItems and showState each show one of the list and historyEmptyStateView and hide
 * the other.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.LinearPagingScrollListener
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.history.ui.R
import javax.inject.Inject

@PerPresentation
class HistoryFragmentView @Inject constructor():
    BaseView<HistoryFragmentPresenter>() {

    // Requests the next page once the list is scrolled near its end
    private val linearScrollListener: LinearPagingScrollListener by lazy {
        LinearPagingScrollListener {
            presenter.getNextPage()
        }
    }

    /**
     * One adapter instance is shared: initView attaches it to the RecyclerView, and
     * submitHistoryItems feeds it new lists.
     */
    private val historyAdapter by lazy { BaseAdapter2() }

    fun submitHistoryItems(models: List<AdapterItemModel>) {
        historyAdapter.submitList(models)
        // Hides any state that showState put on screen earlier, so the new items replace it.
        bind<View>(R.id.historyEmptyStateView).value.visibleIf { false }
        bind<View>(R.id.historyRecyclerView).value.visibleIf { true }
    }

    fun showLoading() {
        // Leaves the list's visibility unchanged, so only the state view gives way to the loader.
        bind<View>(R.id.historyEmptyStateView).value.visibleIf { false }
        bind<View>(R.id.stateView).value.visibleIf { true }
    }

    fun hideLoading() {
        bind<View>(R.id.stateView).value.visibleIf { false }
    }

    fun enablePaging(enable: Boolean) {
        // Only flips the listener's flag. The listener stays attached to the list, so paging can
        // be turned back on without calling initView again.
        linearScrollListener.enabled = enable
    }

    fun showState(state: StateView.State) {
        // This is the same view as historyEmptyStateView above, bound as StateView here so
        // setState can be called.
        bind<StateView>(R.id.historyEmptyStateView).value.apply {
            visibleIf { true }
            setState(state)
        }
        bind<View>(R.id.historyRecyclerView).value.visibleIf { false }
    }

    override fun initView() {
        bind<ActionBarView>(R.id.historyActionBarView).value.setOnActionClickListener {
            presenter.onActionBackPressed()
        }
        bind<RecyclerView>(R.id.historyRecyclerView).value.run {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
            // The first access here creates the lazy listener, so its callback to
            // presenter.getNextPage starts receiving scroll events.
            addOnScrollListener(linearScrollListener)
        }
    }
}
