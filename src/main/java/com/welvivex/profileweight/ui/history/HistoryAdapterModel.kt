/*
 * Adapter item for one history row: it pairs a HistoryUiModel with item_profile_history_layout and
 * creates a HistoryViewHolder, which reads the callback fields below when it binds.
 */
package com.welvivex.profileweight.ui.history

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.view.SwipeDeleteView
import com.welvivex.profileweight.ui.R
import com.welvivex.profileweight.ui.history.model.HistoryUiModel

data class HistoryAdapterModel(
    val historyUiModel: HistoryUiModel
): AdapterItemModel(R.layout.item_profile_history_layout) {

    /**
     * These callbacks are declared in the body, not the constructor, so data-class equals,
     * hashCode and copy ignore them and only the UI model is compared.
     */
    var onHistoryDelete: (() -> Unit)? = null
    var onDeleteShownListener: ((isShowing: Boolean) -> Unit)? = null
    var onMotionListener: SwipeDeleteView.MotionListener? = null

    override fun viewHolder(view: View): HistoryViewHolder {
        return HistoryViewHolder(view)
    }
}
