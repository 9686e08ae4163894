/*
 * Shows a measurement's title, value and change in three text views in its row, each found by id
 * inside the item view.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.profile.ui.R
import kotlinx.android.extensions.LayoutContainer

class MeasurementViewHolder(override val containerView: View) : BaseViewHolder<MeasurementAdapterModel>(containerView), LayoutContainer {

    private val volumeMeasurementTitleTextView = unsafeLazy { containerView.findViewById<TextView>(R.id.volumeMeasurementTitleTextView) }
    private val volumeMeasurementValueTextView = unsafeLazy { containerView.findViewById<TextView>(R.id.volumeMeasurementValueTextView) }
    private val volumeMeasurementDeltaTextView = unsafeLazy { containerView.findViewById<TextView>(R.id.volumeMeasurementDeltaTextView) }

    /**
     * Each bind overwrites all three texts, so a reused row keeps nothing from the item it showed
     * before.
     */
    override fun bind(item: MeasurementAdapterModel) {
        volumeMeasurementTitleTextView.value.text = item.measurement.title
        volumeMeasurementValueTextView.value.text = item.measurement.value
        volumeMeasurementDeltaTextView.value.text = item.measurement.delta
    }
}
