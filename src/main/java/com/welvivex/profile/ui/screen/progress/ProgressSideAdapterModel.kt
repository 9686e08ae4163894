package com.welvivex.profile.ui.screen.progress

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.progress.model.ProgressSideUiModel

/**
 * One side (front, side, back) of the new photo progress entry; a tap takes its photo.
 */
data class ProgressSideAdapterModel(
    val progressSide: ProgressSideUiModel
) : AdapterItemModel(R.layout.item_progress_side_layout) {

    /**
     * Outside the constructor, so equals, hashCode and copy ignore it.
     */
    var onSideClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): ProgressSideViewHolder = ProgressSideViewHolder(view)
}
