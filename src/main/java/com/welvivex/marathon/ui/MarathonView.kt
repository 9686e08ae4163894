/*
 * Shows what MarathonPresenter pushes to it: showItems and showState swap the list and the state
 * view, so exactly one of them is visible after either call. The back button reports to the
 * presenter. initView attaches the adapter that showItems later fills.
 */
package com.welvivex.marathon.ui

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.view.StateView
import javax.inject.Inject

/**
 * The marathon page: its title in the toolbar and its blocks in one list; the loading and error
 * states take the list's place.
 */
@PerPresentation
class MarathonView @Inject constructor() : BaseView<MarathonPresenter>() {

    /**
     * Created on first use and kept for the view's lifetime; initView and showItems share this one
     * instance.
     */
    private val marathonAdapter by lazy { BaseAdapter() }

    override fun initView() {
        view.findViewById<RecyclerView>(R.id.marathonRecyclerView).adapter = marathonAdapter
        view.findViewById<TextView>(R.id.marathonBackButton).setOnClickListener { presenter.onBackClick() }
    }

    fun showTitle(title: String) {
        view.findViewById<TextView>(R.id.marathonTitleTextView).text = title
    }

    fun showItems(items: List<AdapterItemModel>) {
        // The state view is hidden first, so a loading or error state does not stay over the new
        // items.
        view.findViewById<StateView>(R.id.marathonStateView).isVisible = false
        view.findViewById<RecyclerView>(R.id.marathonRecyclerView).isVisible = true
        marathonAdapter.submitList(items)
    }

    fun showState(state: StateView.State) {
        // The list is hidden while a state shows; showItems makes it visible again.
        view.findViewById<RecyclerView>(R.id.marathonRecyclerView).isVisible = false
        view.findViewById<StateView>(R.id.marathonStateView).apply {
            isVisible = true
            setState(state)
        }
    }

    /**
     * Position 0 is the first block, the top of the page.
     */
    fun scrollToTop() {
        view.findViewById<RecyclerView>(R.id.marathonRecyclerView).scrollToPosition(0)
    }
}
