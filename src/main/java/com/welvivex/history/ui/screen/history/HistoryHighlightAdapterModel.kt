/*
 * Wraps one HistoryHighlightUiModel as a list item that uses the highlight item layout and makes a
 * HistoryHighlightViewHolder for each view inflated from it.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.history.model.HistoryHighlightUiModel

data class HistoryHighlightAdapterModel(
    val historyHighlight: HistoryHighlightUiModel
) : AdapterItemModel(layoutRes = R.layout.item_history_highlight_layout) {

    override fun viewHolder(view: View): HistoryHighlightViewHolder {
        return HistoryHighlightViewHolder(view)
    }
}
