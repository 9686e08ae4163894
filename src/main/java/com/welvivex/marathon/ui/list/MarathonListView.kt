/*
 * Shows the marathon list in a RecyclerView and switches it with a state panel and a loading
 * indicator, as the presenter asks. submitItems shows the list, showState shows the emptyStateView
 * panel in its place, and showLoading or hideLoading toggles a separate stateView. Each of these
 * looks its views up by id again on every call.
 */
package com.welvivex.marathon.ui.list

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.base.presentation.view.StateView
import com.welvivex.marathon.ui.R
import javax.inject.Inject

@PerPresentation
class MarathonListView @Inject constructor(

) : BaseView<MarathonListPresenter>() {

    /**
     * One adapter instance is attached in onViewCreated and later fed by submitItems, so both must
     * reach the same object.
     */
    private val marathonAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = marathonAdapter

        // The top system-bar inset pushes down both the toolbar, as padding, and stateView, as
        // margin. For example, a 24px status bar gives 24px of each.
        view.doOnApplyWindowInsets{ v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val toolbar = v.findViewById<View>(R.id.toolbar)
            toolbar.updatePadding(top = top)
            val stateView = v.findViewById<View>(R.id.stateView)
            // updateLayoutParams casts to ConstraintLayout.LayoutParams, so stateView's parent
            // must be a ConstraintLayout or this throws.
            stateView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = top
            }
            insets
        }

        view.findViewById<View>(R.id.marathonFaq)?.setOnClickListener { presenter.openTutorial() }
    }

    /**
     * Hides the list while the state panel is shown. submitItems undoes both changes.
     */
    fun showState(state: StateView.State) {
        view.findViewById<StateView>(R.id.emptyStateView)?.run {
            visibility = View.VISIBLE
            setState(state)
        }
        view.findViewById<View>(R.id.recyclerView)?.visibility = View.GONE
    }

    fun submitItems(items: List<AdapterItemModel>) {
        view.findViewById<View>(R.id.emptyStateView)?.visibility = View.GONE
        view.findViewById<View>(R.id.recyclerView)?.visibility = View.VISIBLE
        marathonAdapter.submitList(items)
    }

    /**
     * Leaves the RecyclerView's visibility as it was, so items already shown stay under the
     * loading view.
     */
    fun showLoading() {
        view.findViewById<View>(R.id.emptyStateView)?.visibility = View.GONE
        view.findViewById<View>(R.id.stateView)?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        view.findViewById<View>(R.id.stateView)?.visibility = View.GONE
    }

}
