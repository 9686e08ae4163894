/*
 * Wraps one progress history entry as a list row that uses item_progress_layout and is bound by
 * HistoryProgressViewHolder. The row's callbacks are vars set after construction.
 */
package com.welvivex.profile.ui.screen.progress

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.view.SwipeDeleteView
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.progress.model.HistoryProgressUiModel

data class HistoryProgressAdapterModel(
    val progressUiModel: HistoryProgressUiModel
) : AdapterItemModel(R.layout.item_progress_layout) {

    /**
     * These listeners are declared in the class body, so data-class equals, hashCode and copy
     * ignore them.
     */
    var onRemoveClickListener: (() -> Unit)? = null
    var onProgressClickListener: (() -> Unit)? = null
    var onPreviewClickListener: (() -> Unit)? = null
    var onDeleteShownListener: ((Boolean) -> Unit)? = null
    var onMotionListener: SwipeDeleteView.MotionListener? = null

    override fun viewHolder(view: View): HistoryProgressViewHolder {
        return HistoryProgressViewHolder(view)
    }
}
