/*
 * Shows a finished training and sends the user's actions to CompletedFragmentPresenter. initView
 * connects the action bar's back action and an added share item to the presenter, and attaches the
 * one adapter to the recycler list. After that the presenter drives the screen: it fills the
 * header texts with training info, turns two separate loading indicators on and off, and switches
 * the content between the item list and a state view.
 */
package com.welvivex.history.ui.screen.completed

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.model.InfoUiModel

import javax.inject.Inject

@PerPresentation
class CompletedFragmentView @Inject constructor() :
    BaseView<CompletedFragmentPresenter>() {

    /**
     * lazy creates the adapter on first use. initView attaches this same instance and submitItems
     * feeds it, so submitted lists are displayed only once initView has run.
     */
    private val completedAdapter by lazy { BaseAdapter2() }

    override fun initView() {
        bind<ActionBarView>(R.id.completedActionBarView).value.apply {
            setOnActionClickListener { presenter.onActionBackPressed() }
            addItemView(R.layout.action_bar_menu_share_transparent) {
                presenter.shareResults()
            }
        }
        bind<RecyclerView>(R.id.completedRecyclerView).value.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = completedAdapter
        }
    }

    fun showLoadingState(show: Boolean) {
        bind<View>(R.id.completedStateView).value.visibleIf { show }
    }

    /**
     * This indicator is separate from the one in showLoadingState, and the two are toggled
     * independently.
     */
    fun showGymLoadingState(show: Boolean) {
        bind<View>(R.id.completedGymStateView).value.visibleIf { show }
    }

    /**
     * This hides the same view that showState reveals but leaves the list's visibility unchanged.
     */
    fun hideStateView() {
        bind<View>(R.id.completedEmptyStateView).value.visibleIf { false }
    }

    fun showTrainingInfo(info: InfoUiModel) {
        bind<TextView>(R.id.completedTitleView).value.text = info.title
        bind<TextView>(R.id.completedDateView).value.text = info.dateAsString
        bind<TextView>(R.id.completedComplexityView).value.setTextOrGone(info.emoji)
    }

    /**
     * showState and submitItems each hide the other's view, so whichever is called last decides
     * whether the list or the state view is shown.
     */
    fun showState(state: StateView.State) {
        bind<View>(R.id.completedRecyclerView).value.visibleIf { false }
        bind<StateView>(R.id.completedEmptyStateView).value.apply {
            visibleIf { true }
            setState(state)
        }
    }

    fun submitItems(items: List<AdapterItemModel>) {
        bind<View>(R.id.completedEmptyStateView).value.visibleIf { false }
        bind<View>(R.id.completedRecyclerView).value.visibleIf { true }
        completedAdapter.submitList(items)
    }
}
