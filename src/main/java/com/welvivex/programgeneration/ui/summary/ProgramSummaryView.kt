/*
 * Shows the program summary list and the start button; the presenter pushes in the items and the
 * screen state. showState swaps between the content group and a StateView, so only one of them is
 * visible at a time.
 */
package com.welvivex.programgeneration.ui.summary

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.throttleClick
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.view.StateView
import com.welvivex.base.presentation.view.StateView.State
import com.welvivex.programgeneration.ui.R

import javax.inject.Inject

@PerPresentation
class ProgramSummaryView @Inject constructor() : BaseView<ProgramSummaryPresenter>() {
    /**
     * The adapter is created lazily, on first access in initView, and is kept for the life of the
     * view.
     */
    private val summaryAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun initView() {
        bind<RecyclerView>(R.id.recyclerView).value.adapter = summaryAdapter
        // Taps go through throttleClick, so quick repeated taps do not start several subscription
        // checks.
        bind<View>(R.id.startButton).value.throttleClick {
            presenter.onStartClick()
        }
    }

    fun submitItems(items: List<AdapterItemModel>) {
        summaryAdapter.submitList(items)
    }

    fun showState(state: State) {
        // Only Content reveals the content group; Loading and every Message go to the StateView.
        if (state == State.Content) {
            bind<View>(R.id.contentGroup).value.makeVisible()
            bind<View>(R.id.stateView).value.makeGone()
        } else {
            bind<View>(R.id.contentGroup).value.makeGone()
            // The StateView is made visible first and then given the state to render.
            bind<StateView>(R.id.stateView).value.apply {
                makeVisible()
                setState(state)
            }
        }
    }
}
