/*
 * Shows the language and units screen as a list under an action bar. The presenter pushes the rows
 * through submitItems into one adapter, and the back action is passed to the presenter. The
 * adapter is attached to the recycler in initView.
 */
package com.welvivex.settings.ui.langmeasurements

import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.settings.presentation.R
import javax.inject.Inject

@PerPresentation
class LangAndMeasurementsView @Inject constructor() : BaseView<LangAndMeasurementsPresenter>() {

    /**
     * One adapter is kept for the view's lifetime, so each submitItems call replaces the rows of
     * the same list the recycler shows.
     */
    private val adapter = BaseAdapter()

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.langActionBarView)
            .setOnActionClickListener { presenter.onActionBackClick() }
        view.findViewById<RecyclerView>(R.id.langRecyclerView).adapter = adapter
    }

    fun submitItems(items: List<AdapterItemModel>) {
        adapter.submitList(items)
    }
}
