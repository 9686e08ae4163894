/*
 * Wraps a VolumeUiModel as a list item tied to the item_profile_volume_layout layout, and builds a
 * VolumeViewHolder over that item's view.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.VolumeUiModel

internal data class VolumeAdapterModel(
    val volumeUiModel: VolumeUiModel
) : AdapterItemModel(
    R.layout.item_profile_volume_layout
) {
    override fun viewHolder(view: View): VolumeViewHolder {
        return VolumeViewHolder(
            view
        )
    }
}
