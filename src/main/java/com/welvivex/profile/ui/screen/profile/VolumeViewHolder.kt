/*
 * Binds one volume entry of the profile list. It shows a placeholder image, a total title and
 * value, and a nested list of measurements with its own adapter. That adapter is created and
 * attached once per holder, so each bind only swaps the nested list's contents. The totals group
 * and the empty-state group depend on opposite conditions, both driven by whether the measurement
 * list is empty.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.profile.ui.R

import kotlinx.android.extensions.LayoutContainer

internal class VolumeViewHolder(override val containerView: View) :
    BaseViewHolder<VolumeAdapterModel>(containerView), LayoutContainer {

    private val profileVolumeImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.profileVolumeImageView) }
    private val profileVolumeMeasurementRecycler by unsafeLazy { containerView.findViewById<RecyclerView>(R.id.profileVolumeMeasurementRecycler) }
    private val profileVolumeLeftTitleTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.profileVolumeLeftTitleTextView) }
    private val profileVolumeLeftValueTextView by unsafeLazy { containerView.findViewById<TextView>(R.id.profileVolumeLeftValueTextView) }
    private val profileVolumeLeft by unsafeLazy { containerView.findViewById<Group>(R.id.profileVolumeLeft) }
    private val profileVolumeEmptyMeasurementImageView by unsafeLazy { containerView.findViewById<ImageView>(R.id.profileVolumeEmptyMeasurementImageView) }
    private val profileVolumeEmptyState by unsafeLazy { containerView.findViewById<Group>(R.id.profileVolumeEmptyState) }

    /**
     * One adapter per holder is reused across every bind of this holder, rather than a new one
     * being built for each item.
     */
    private val measurementAdapter = BaseAdapter()

    init {
        // Attaching the adapter at construction means bind never has to reassign it; bind only
        // submits new lists.
        profileVolumeMeasurementRecycler.adapter = measurementAdapter
    }

    override fun bind(item: VolumeAdapterModel) {
        val volumeUiModel = item.volumeUiModel

        // The same placeholder drawable fills both the header image and the empty-state image.
        profileVolumeImageView.setImageResource(volumeUiModel.placeHolder)
        profileVolumeEmptyMeasurementImageView.setImageResource(volumeUiModel.placeHolder)
        profileVolumeLeftTitleTextView.setTextOrGone(volumeUiModel.totalTitle)
        profileVolumeLeftValueTextView.setTextOrGone(volumeUiModel.totalValue)
        // The two visibility conditions are complementary. For example, three measurements select
        // the totals group over the empty state, and zero measurements select the reverse.
        profileVolumeLeft.visibleIf { volumeUiModel.measurements.isNotEmpty() }
        profileVolumeEmptyState.visibleIf { volumeUiModel.measurements.isEmpty() }

        // Even an empty list is submitted, so rows left from an earlier bind of this holder are
        // cleared.
        measurementAdapter.submitList(volumeUiModel.measurements.map { MeasurementAdapterModel(it) })
    }
}
