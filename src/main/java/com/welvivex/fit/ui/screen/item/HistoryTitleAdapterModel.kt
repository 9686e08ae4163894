/*
 * List row for the steps history title layout; viewHolder wraps a given view in
 * HistoryTitleViewHolder.
 */
package com.welvivex.fit.ui.screen.item

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fit.ui.R

class HistoryTitleAdapterModel : AdapterItemModel(R.layout.item_steps_history_title_layout) {

    override fun viewHolder(view: View) = HistoryTitleViewHolder(view)
}
