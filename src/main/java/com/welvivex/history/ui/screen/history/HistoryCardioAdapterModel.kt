/*
 * Wraps one CardioHistoryUiModel as a list row drawn with item_history_cardio, bound by
 * HistoryCardioViewHolder.
 */
package com.welvivex.history.ui.screen.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.history.model.CardioHistoryUiModel

data class HistoryCardioAdapterModel(
    val model: CardioHistoryUiModel
) : AdapterItemModel(R.layout.item_history_cardio) {

    /**
     * Kept out of the constructor, so data-class equality and copy ignore it, and a copy starts
     * with it null.
     */
    var onClick: (() -> Unit)? = null

    override fun viewHolder(view: View) = HistoryCardioViewHolder(view)
}
