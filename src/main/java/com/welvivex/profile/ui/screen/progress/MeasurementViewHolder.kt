/*
 * Binds the unsaved photo progress entry to its row: the date text, a nested list of side items
 * and the Save button. Each bind sets new click listeners that call the callbacks of the item just
 * bound, so a recycled holder does not reach an earlier item's handlers. The callbacks are
 * nullable, and a tap does nothing while one is unset.
 */
package com.welvivex.profile.ui.screen.progress

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R
import kotlinx.android.extensions.LayoutContainer

/**
 * The new photo progress entry: its date (tap to change), a photo slot per side and Save.
 */
class MeasurementViewHolder(
    override val containerView: View
) : BaseViewHolder<MeasurementAdapterModel>(containerView), LayoutContainer {

    /**
     * Each view is looked up on first use and then kept for the holder's lifetime.
     */
    private val progressMeasurementDateTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.progressMeasurementDateTextView) }
    private val progressMeasurementSidesRecycler by unsafeLazy { containerView.findViewById<RecyclerView>(R.id.progressMeasurementSidesRecycler) }
    private val progressMeasurementSaveButton by unsafeLazy { containerView.findViewById<TextView>(R.id.progressMeasurementSaveButton) }

    private val sidesAdapter = BaseAdapter()

    /**
     * The init block reads the lazy recycler, so its lookup and adapter hookup happen at
     * construction. The holder then keeps one sides adapter across all binds.
     */
    init {
        progressMeasurementSidesRecycler.adapter = sidesAdapter
    }

    override fun bind(item: MeasurementAdapterModel) {
        val measurements = item.measurements
        progressMeasurementDateTextView.text = measurements.measurementDateAsString
        progressMeasurementDateTextView.setOnClickListener { item.onDateChangeClick?.invoke() }
        // submitList gets the side items of this bind, which replace those of any earlier item.
        sidesAdapter.submitList(measurements.progressItems)
        // Save is offered once a photo was taken.
        progressMeasurementSaveButton.isEnabled = measurements.saveChangesAvailable
        progressMeasurementSaveButton.setOnClickListener { item.onSaveChangesClick?.invoke() }
    }
}
