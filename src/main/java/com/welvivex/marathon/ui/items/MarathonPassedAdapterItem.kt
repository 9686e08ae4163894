/*
 * Row model for a passed marathon that wraps its UI model and is shown with the passed-item layout
 * by its view holder.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.list.model.MarathonPassedUiModel

data class MarathonPassedAdapterItem(val model: MarathonPassedUiModel) :
    AdapterItemModel(R.layout.item_marathon_passed) {

    override fun viewHolder(view: View) = MarathonPassedViewHolder(view)
}
