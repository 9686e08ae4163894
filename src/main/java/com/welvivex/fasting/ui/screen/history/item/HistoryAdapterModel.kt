/*
 * Wraps one HistoryUiModel as a list row that uses the item_fasting_history layout and creates its
 * own HistoryViewHolder.
 */
package com.welvivex.fasting.ui.screen.history.item

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.HistoryUiModel

data class HistoryAdapterModel(val history: HistoryUiModel) :
    AdapterItemModel(R.layout.item_fasting_history) {

    /**
     * This is declared outside the constructor, so the data-class equals and hashCode ignore it.
     * When it is null, the bound row is disabled.
     */
    var onHistoryClickedAction: (() -> Unit)? = null

    override fun viewHolder(view: View): HistoryViewHolder =
        HistoryViewHolder(view)
}
