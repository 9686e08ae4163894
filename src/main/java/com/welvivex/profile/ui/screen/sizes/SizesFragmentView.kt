/*
 * Renders the body measurements screen for SizesFragmentPresenter and passes back, Save and the
 * unsaved dialog's Leave back to it. Two separate BaseAdapters hold the measurement fields and the
 * history. This lets submitMeasurements and submitHistory each replace one list without touching
 * the other. The presenter sets the image, the date, the progress bar, Save's enabled state and
 * the two error toasts as its work goes.
 */
package com.welvivex.profile.ui.screen.sizes

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.profile.ui.R
import javax.inject.Inject

/**
 * The body measurements screen: the figure, the date, a field per measurement, Save and the
 * history. Every entry goes straight to the presenter.
 */
@PerPresentation
class SizesFragmentView @Inject constructor() : BaseView<SizesFragmentPresenter>() {

    private val measurementsAdapter = BaseAdapter()
    private val historyAdapter = BaseAdapter()

    /**
     * This is a getter, not a stored field, so the button is looked up again through the current
     * view on each access.
     */
    private val saveButton: TextView
        get() = view.findViewById(R.id.sizesSaveButton)

    override fun initView() {
        // The Boolean that presenter.onBackPressed returns is not used here, because the presenter
        // does the navigation itself.
        view.findViewById<ActionBarView>(R.id.sizesActionBarView)
            .setOnActionClickListener { presenter.onBackPressed() }
        view.findViewById<RecyclerView>(R.id.sizesMeasurementsRecyclerView).adapter = measurementsAdapter
        view.findViewById<RecyclerView>(R.id.sizesHistoryRecyclerView).adapter = historyAdapter
        saveButton.setOnClickListener { presenter.onSaveClick() }
    }

    fun showImage(@DrawableRes image: Int) {
        view.findViewById<ImageView>(R.id.sizesImageView).setImageResource(image)
    }

    fun showDate(date: String) {
        view.findViewById<TextView>(R.id.sizesDateTextView).text = date
    }

    fun submitMeasurements(items: List<AdapterItemModel>) {
        measurementsAdapter.submitList(items)
    }

    fun submitHistory(items: List<AdapterItemModel>) {
        historyAdapter.submitList(items)
    }

    /**
     * Save is offered once a value was entered.
     */
    fun setSaveEnabled(enabled: Boolean) {
        saveButton.isEnabled = enabled
    }

    fun showProgress(show: Boolean) {
        view.findViewById<ProgressBar>(R.id.sizesProgressView).visibleIf { show }
    }

    /**
     * This toast is for entered values that fail validation; showError is for a load, save or
     * delete that failed.
     */
    fun showValueError() {
        Toast.makeText(view.context, R.string.volume_value_error, Toast.LENGTH_LONG).show()
    }

    fun showError() {
        Toast.makeText(view.context, R.string.volume_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Stay has an empty handler, so it only closes the dialog and the entered values stay.
     */
    fun showNotSavedDialog() {
        showDialog(
            AlertDialog.Builder(view.context)
                .setTitle(R.string.volume_not_saved_title)
                .setPositiveButton(R.string.volume_not_saved_leave) { _, _ -> presenter.onLeaveWithoutSaving() }
                .setNegativeButton(R.string.volume_not_saved_stay) { _, _ -> }
                .create()
        )
    }
}
