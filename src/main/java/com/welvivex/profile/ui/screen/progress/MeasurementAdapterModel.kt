/*
 * Wraps one MeasurementsUiModel as a row that uses item_progress_measurement_layout. The
 * save-changes and date-change callbacks are set after construction, so data-class equality
 * ignores them.
 */
package com.welvivex.profile.ui.screen.progress

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.progress.model.MeasurementsUiModel

data class MeasurementAdapterModel(
    val measurements: MeasurementsUiModel
) : AdapterItemModel(R.layout.item_progress_measurement_layout) {

    var onSaveChangesClick: (() -> Unit)? = null
    var onDateChangeClick: (() -> Unit)? = null

    override fun viewHolder(view: View): MeasurementViewHolder {
        return MeasurementViewHolder(view)
    }
}
