/*
 * Pairs a history title with the title row layout, and builds the holder that the shared adapter
 * uses for views made from that layout.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.history.model.HistoryTitleUiModel

data class HistoryTitleAdapterModel(val historyTitleUiModel: HistoryTitleUiModel) : AdapterItemModel(R.layout.item_history_title_layout) {

    override fun viewHolder(view: View): HistoryTitleViewHolder = HistoryTitleViewHolder(view)

}
