/*
 * Renders the photo progress screen and passes its user actions to ProgressFragmentPresenter:
 * back, the day picked for the new entry and the choice to leave without saving. One BaseAdapter,
 * attached to the list in initView, holds every row, and submitItems replaces the whole list at
 * once. The presenter calls showProgress, showError, the date picker and the unsaved dialog as its
 * work goes.
 */
package com.welvivex.profile.ui.screen.progress

import android.app.DatePickerDialog
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.profile.ui.R
import java.util.Calendar
import javax.inject.Inject

/**
 * The photo progress screen: the new entry on top, the saved entries below it.
 */
@PerPresentation
class ProgressFragmentView @Inject constructor() : BaseView<ProgressFragmentPresenter>() {

    private val adapter = BaseAdapter()

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.progressActionBarView)
            .setOnActionClickListener { presenter.onBackPressed() }
        view.findViewById<RecyclerView>(R.id.progressRecyclerView).adapter = adapter
    }

    fun submitItems(items: List<AdapterItemModel>) {
        adapter.submitList(items)
    }

    /**
     * Picks the new entry's day, starting from the one it has.
     */
    fun showDatePicker(timestamp: Long) {
        // The calendar starts at the entry's timestamp so the dialog opens on its day. set(year,
        // month, day) then changes only the date fields, so a timestamp at 14:30 is still at 14:30
        // on the picked day. The dialog's month is zero-based like Calendar.MONTH, so the value
        // passes through unchanged.
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        // maxDate is set to the current time, so no future day can be picked.
        showDialog(
            DatePickerDialog(
                view.context,
                { _, year, month, day ->
                    calendar.set(year, month, day)
                    presenter.onDateSet(calendar.timeInMillis)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply { datePicker.maxDate = System.currentTimeMillis() }
        )
    }

    fun showProgress(show: Boolean) {
        view.findViewById<ProgressBar>(R.id.progressProgressView).visibleIf { show }
    }

    fun showError() {
        Toast.makeText(view.context, R.string.progress_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Leave hands over to the presenter to drop the entry. Stay has an empty handler, so it only
     * closes the dialog and the entry stays as it is.
     */
    fun showNotSavedDialog() {
        showDialog(
            AlertDialog.Builder(view.context)
                .setTitle(R.string.progress_not_saved_title)
                .setPositiveButton(R.string.progress_not_saved_leave) { _, _ -> presenter.onLeaveWithoutSaving() }
                .setNegativeButton(R.string.progress_not_saved_stay) { _, _ -> }
                .create()
        )
    }
}
