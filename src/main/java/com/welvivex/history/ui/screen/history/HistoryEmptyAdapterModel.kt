/*
 * List row for an empty history, drawn with item_history_empty and carrying a start-training
 * callback.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R

class HistoryEmptyAdapterModel : AdapterItemModel(R.layout.item_history_empty) {

    var onStartTrainingClick: (() -> Unit)? = null

    override fun viewHolder(view: View) = HistoryEmptyViewHolder(view)
}
