/*
 * Wraps one volume measurement as a list item that uses the volume measurement item layout and is
 * shown by a VolumeMeasurementViewHolder.
 */
package com.welvivex.profile.ui.screen.sizes

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.api.model.VolumeType
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.sizes.model.VolumeMeasurementUiModel

data class VolumeMeasurementAdapterModel(
    val volumeMeasurementUiModel: VolumeMeasurementUiModel
) : AdapterItemModel(R.layout.item_volume_measurement_layout) {
    /**
     * Declared in the body, so the data class equals, hashCode and copy ignore it; it receives the
     * parsed value, or null, with the measurement type.
     */
    var onVolumeChanged: ((Double?, VolumeType) -> Unit)? = null
    override fun viewHolder(view: View): VolumeMeasurementViewHolder =
        VolumeMeasurementViewHolder(view)
}
