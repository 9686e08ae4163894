/*
 * Groups several highlight item models into one list row that uses the container layout. It
 * carries the nested models and makes a HistoryHighlightContainerViewHolder for the inflated view.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R

data class HistoryHighlightContainerAdapterModel(
    val highlightAdapterModels: List<HistoryHighlightAdapterModel>
) : AdapterItemModel(layoutRes = R.layout.item_history_highlight_container) {

    override fun viewHolder(view: View): HistoryHighlightContainerViewHolder {
        return HistoryHighlightContainerViewHolder(view)
    }
}
