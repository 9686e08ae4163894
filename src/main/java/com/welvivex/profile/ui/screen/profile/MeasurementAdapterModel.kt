/*
 * Wraps a measurement UI model as a list item that uses the volume measurement layout. Because it
 * is a data class, two items are equal when their models are equal.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.MeasurementUiModel

data class MeasurementAdapterModel(val measurement: MeasurementUiModel) : AdapterItemModel(R.layout.item_profile_volume_measurement){

    override fun viewHolder(view: View) = MeasurementViewHolder(view)
}
