/*
 * Drives the community screen's views, where a StateView and a RecyclerView take turns being
 * visible. initView sends the action bar's back action to the presenter and attaches the adapter
 * that submitItems later fills. submitItems hides the state view and shows the list, while
 * showState does the reverse.
 */
package com.welvivex.profile.ui.community

import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.view.StateView
import com.welvivex.profile.ui.R
import javax.inject.Inject

@PerPresentation
class CommunityFragmentView @Inject constructor() : BaseView<CommunityFragmentPresenter>() {
    /**
     * Created once on first use and reused, so every submitItems call hands its list to the same
     * adapter attached in initView.
     */
    private val communityAdapter by lazy { BaseAdapter() }

    override fun initView() {
        bind<ActionBarView>(R.id.actionBarView).value
            .setOnActionClickListener { presenter.onActionBackPressed() }
        bind<RecyclerView>(R.id.recyclerView).value.adapter = communityAdapter
    }

    fun submitItems(items: List<AdapterItemModel>) {
        bind<StateView>(R.id.stateView).value.makeGone()
        bind<RecyclerView>(R.id.recyclerView).value.makeVisible()
        communityAdapter.submitList(items)
    }

    fun showState(state: StateView.State) {
        bind<StateView>(R.id.stateView).value
            .run {
                makeVisible()
                setState(state)
            }
        // Hiding the list here leaves only the state view on screen.
        bind<RecyclerView>(R.id.recyclerView).value.makeGone()
    }
}
