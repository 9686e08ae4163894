package com.welvivex.profile.ui.screen.profile

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.profile.model.ProgressUiModel

/**
 * The photo progress card: the "before" and "after" previews and the share button.
 */
internal data class ProgressAdapterModel(
    val progressUiModel: ProgressUiModel
) : AdapterItemModel(R.layout.item_profile_progress_layout) {

    /**
     * Outside the constructor, so equals, hashCode and copy ignore them.
     */
    var shareClickListener: ((View) -> Unit)? = null
    var showProgressListener: ((List<String>) -> Unit)? = null
    var changeProgressListener: (() -> Unit)? = null

    override fun viewHolder(view: View): ProgressViewHolder = ProgressViewHolder(view)
}
