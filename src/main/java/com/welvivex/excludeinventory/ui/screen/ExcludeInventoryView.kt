/*
 * Android side of the equipment screen: it hooks the action bar and the save button to the
 * presenter and feeds the submitted rows to a lazily built adapter. It switches between the list
 * with its save button and a state view that shows loading and error messages.
 */
package com.welvivex.excludeinventory.ui.screen

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeinventory.ui.R
import javax.inject.Inject

@PerPresentation
class ExcludeInventoryView @Inject constructor() : BaseView<ExcludeInventoryPresenter>() {

    private val inventoryAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun initView() {
        // The action bar's action goes back through the presenter, which calls router.goBack.
        view.findViewById<ActionBarView>(R.id.excludeInventoryActionBarView).setOnActionClickListener {
            presenter.onActionBackPressed()
        }
        view.findViewById<RecyclerView>(R.id.excludeInventoryRecyclerView).adapter = inventoryAdapter
        view.findViewById<View>(R.id.excludeInventorySaveButton).setOnClickListener { presenter.onSaveClick() }
    }

    fun submitList(items: List<AdapterItemModel>) = inventoryAdapter.submitList(items)

    /**
     * Only enables or disables the button; whether it is shown is left to showState.
     */
    fun setSaveEnabled(isEnabled: Boolean) {
        view.findViewById<View>(R.id.excludeInventorySaveButton).isEnabled = isEnabled
    }

    /**
     * Content shows the list and the save button; every other state hides them behind the state
     * view.
     */
    fun showState(state: StateView.State) {
        // Loading and Message both hide the list and the save button, so the button is not shown
        // while a request runs or after it fails.
        val isContent = state == StateView.State.Content
        view.findViewById<View>(R.id.excludeInventoryRecyclerView).isVisible = isContent
        view.findViewById<View>(R.id.excludeInventorySaveButton).isVisible = isContent
        view.findViewById<StateView>(R.id.excludeInventoryStateView).apply {
            isVisible = !isContent
            setState(state)
        }
    }
}
