/*
 * Shows the icon rows in a RecyclerView and swaps between that list and a StateView, following the
 * states the presenter sends. The presenter feeds rows through submitItems and states through
 * showState. A back click on the action bar is forwarded to the presenter.
 */
package com.welvivex.settings.ui.appicon

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.view.StateView
import com.welvivex.settings.presentation.R
import javax.inject.Inject

@PerPresentation
class AppIconView @Inject constructor() : BaseView<AppIconPresenter>() {

    /**
     * A single adapter is created on first use and attached to the recycler in onViewCreated. Each
     * submitItems call replaces its list.
     */
    private val adapter: BaseAdapter by lazy { BaseAdapter() }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)

        bind<ActionBarView>(R.id.actionBarView).value
            .setOnActionClickListener { presenter.onActionBackClick() }

        bind<RecyclerView>(R.id.recycler).value.adapter = adapter
    }

    fun submitItems(items: List<AdapterItemModel>) = adapter.submitList(items)

    fun showState(state: StateView.State) {
        // Content shows the list and hides the state view. Any other state, such as Loading or an
        // error Message, hides the list and hands the state to the StateView.
        if (state == StateView.State.Content) {
            bind<View>(R.id.recycler).value.isVisible = true
            bind<View>(R.id.stateView).value.isGone = true
        } else {
            bind<View>(R.id.recycler).value.isGone = true

            val stateView = bind<StateView>(R.id.stateView).value
            stateView.isVisible = true
            stateView.setState(state)
        }
    }
}
