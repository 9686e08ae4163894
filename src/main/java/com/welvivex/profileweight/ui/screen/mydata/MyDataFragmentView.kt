/*
 * Renders the weight screen for MyDataFragmentPresenter and passes the weigher's edits, back, Save
 * and the unsaved dialog's Leave back to it. The weigher and the Save button are looked up through
 * getters on each use. One BaseAdapter holds the whole history, and the presenter replaces it
 * through submitItems. The presenter also fills the weigher and sets the pending change type, the
 * progress bar and the error toasts.
 */
package com.welvivex.profileweight.ui.screen.mydata

import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.profile.api.model.MyDataChangesType
import com.welvivex.profileweight.ui.R
import com.welvivex.profileweight.ui.view.WeigherView
import javax.inject.Inject

/**
 * The weight screen: the weigher (new weight, goal, what is left to the goal), Save and the
 * history. Every entry goes straight to the presenter.
 */
@PerPresentation
class MyDataFragmentView @Inject constructor() : BaseView<MyDataFragmentPresenter>() {

    private val adapter = BaseAdapter()

    /**
     * Both views are looked up again through the current view on every access instead of being
     * stored.
     */
    private val weigherView: WeigherView
        get() = view.findViewById(R.id.myDataWeigherView)

    private val saveButton: TextView
        get() = view.findViewById(R.id.myDataSaveButton)

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.myDataActionBarView)
            .setOnActionClickListener { presenter.onBackPressed() }
        view.findViewById<RecyclerView>(R.id.myDataRecyclerView).adapter = adapter
        // Each weigher edit goes to the presenter as it happens; the view keeps no copy.
        weigherView.setOnWeightChangeListener { presenter.onWeightChanged(it) }
        weigherView.setOnGoalChangeListener { presenter.onGoalChanged(it) }
        saveButton.setOnClickListener { presenter.onSaveClick() }
    }

    fun showWeigher(weight: String?, goal: String, unit: String, date: String, goalLeft: String?) {
        with(weigherView) {
            setWeightAsString(weight)
            setGoalAsString(goal)
            setUnitType(unit)
            setDate(date)
            setGoalLeftText(goalLeft)
        }
    }

    fun submitItems(items: List<AdapterItemModel>) {
        adapter.submitList(items)
    }

    /**
     * Only one kind of change is saved at a time; Save is offered once there is one.
     */
    fun setChangesType(type: MyDataChangesType) {
        // The weigher's state follows the same type. NONE is the only value that leaves Save
        // disabled.
        weigherView.setState(type)
        saveButton.isEnabled = type != MyDataChangesType.NONE
    }

    fun showProgress(show: Boolean) {
        view.findViewById<ProgressBar>(R.id.myDataProgressView).visibleIf { show }
    }

    fun showValueError(type: MyDataChangesType) {
        // GOAL picks the goal message; any other type, NONE included, gets the weight message.
        val message = if (type == MyDataChangesType.GOAL) R.string.mydata_goal_error else R.string.mydata_weight_error
        Toast.makeText(view.context, message, Toast.LENGTH_LONG).show()
    }

    fun showError() {
        Toast.makeText(view.context, R.string.mydata_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Stay has an empty handler, so it only closes the dialog and the entries stay.
     */
    fun showNotSavedDialog() {
        showDialog(
            AlertDialog.Builder(view.context)
                .setTitle(R.string.mydata_not_saved_title)
                .setPositiveButton(R.string.mydata_not_saved_leave) { _, _ -> presenter.onLeaveWithoutSaving() }
                .setNegativeButton(R.string.mydata_not_saved_stay) { _, _ -> }
                .create()
        )
    }
}
