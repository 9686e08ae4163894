/*
 * Wraps one HistoryUiModel as a list row drawn with item_history_layout, bound by
 * HistoryViewHolder.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.history.model.HistoryUiModel

data class HistoryAdapterModel(
    val historyUiModel: HistoryUiModel
) : AdapterItemModel(R.layout.item_history_layout) {

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it, and a copy starts
     * with it null.
     */
    var completedTrainingListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = HistoryViewHolder(view)
}
