/*
 * Drives the exclude-by-exercise tab's widgets for its presenter. initView attaches the list
 * adapter and forwards save clicks and search text to the presenter. The presenter pushes back
 * list items, save-button enablement, a screen state and the warning's visibility. The list, state
 * view, progress view and save button share one screen, so showState picks which are visible, and
 * showWarning keeps the list's bottom padding in step with the warning view.
 */
package com.welvivex.excludeexercise.ui.screen.tab.exercise

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.view.StateView
import com.welvivex.excludeexercise.ui.R
import javax.inject.Inject

@PerPresentation
class ExcludeExerciseByExerciseView @Inject constructor() : BaseView<ExcludeExerciseByExercisePresenter>() {

    companion object {
        /**
         * Bottom padding for the list while the warning view is visible; the next value applies
         * while it is hidden.
         */
        private val WITH_WARNING_RECYCLER_VIEW_PADDING = dip(180)
        private val WITHOUT_WARNING_RECYCLER_VIEW_PADDING = dip(96)
    }

    /**
     * Created on first use and shared by initView and submitList, so both reach the same adapter
     * instance.
     */
    private val excludeAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun initView() {
        with(view) {
            findViewById<RecyclerView>(R.id.recyclerView).adapter = excludeAdapter
            findViewById<Button>(R.id.saveButton).setOnClickListener { presenter.onSaveClick() }

            val searchEditText = findViewById<TextView>(R.id.searchEditText)
            searchEditText.addTextChangedListener(object : TextWatcher {
                // Runs after each edit with the whole current text; a null Editable is passed on
                // as null.
                override fun afterTextChanged(s: Editable?) {
                    presenter.onTextChanged(s?.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    /**
     * Group heading rows and exercise rows can share this list, since both are AdapterItemModel.
     */
    fun submitList(items: List<AdapterItemModel>) = excludeAdapter.submitList(items)

    fun setSaveEnabled(isEnabled: Boolean) {
        view.findViewById<Button>(R.id.saveButton).isEnabled = isEnabled
    }

    fun showState(state: StateView.State) {
        when {
            // Content shows the list and the save button and hides the progress and state views.
            state == StateView.State.Content -> view.run {
                findViewById<View>(R.id.recyclerView).visibility = View.VISIBLE
                findViewById<View>(R.id.stateView).visibility = View.GONE
                findViewById<View>(R.id.progressView).visibility = View.GONE
                findViewById<View>(R.id.saveButton).visibility = View.VISIBLE
            }

            // Loading hides save and state views and shows progress, but leaves the list's
            // visibility as it was.
            state == StateView.State.Loading -> view.run {
                findViewById<View>(R.id.saveButton).visibility = View.GONE
                findViewById<View>(R.id.stateView).visibility = View.GONE
                findViewById<View>(R.id.progressView).visibility = View.VISIBLE
            }

            else -> view.run {
                // Every other state hides progress, save button and list, and lets StateView
                // render that state.
                findViewById<View>(R.id.progressView).visibility = View.GONE
                findViewById<View>(R.id.saveButton).visibility = View.GONE
                findViewById<View>(R.id.recyclerView).visibility = View.GONE
                findViewById<View>(R.id.stateView).visibility = View.VISIBLE
                findViewById<StateView>(R.id.stateView).setState(state)
            }
        }
    }

    /**
     * Only the bottom padding changes; left, top and right are kept from the view's current
     * values.
     */
    fun showWarning(isVisible: Boolean) = view.run {
        with(findViewById<View>(R.id.recyclerView)) {
            setPadding(
                this.paddingLeft,
                this.paddingTop,
                this.paddingRight,
                if (isVisible) WITH_WARNING_RECYCLER_VIEW_PADDING
                else WITHOUT_WARNING_RECYCLER_VIEW_PADDING
            )
        }
        findViewById<View>(R.id.warningView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
